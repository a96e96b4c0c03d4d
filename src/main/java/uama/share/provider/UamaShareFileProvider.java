package uama.share.provider;

import android.support.v4.content.FileProvider;

/**
 * 分享用的文件提供者
 */
public class UamaShareFileProvider extends FileProvider {
}
