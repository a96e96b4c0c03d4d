/*
 * Callbacks for image compression: start, success with the resulting file, or error.
 */
package com.selsatra.common.bitmap;

import java.io.File;

/**
 * 图片压缩回调
 */
public interface OnCompressListener {
	void onStart();
	void onSuccess(File file);
	void onError(Throwable e);
}
