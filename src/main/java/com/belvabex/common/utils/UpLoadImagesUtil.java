/*
 * Compresses a list of local images and uploads them with LMImageUploader, reporting the outcome
 * through UploadListener. Each path is compressed by ImageCompressFactory and failed compressions
 * are dropped. The upload goes to the uploader's URL-less overload when uploadUrl is empty, and to
 * uploadUrl otherwise. Errors come from an empty path list, from every compression failing, or
 * from the uploader.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.com.uama.imageuploader.LMImageUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uama.com.image.compress.ImageCompressFactory;

public class UpLoadImagesUtil {

    public interface UploadListener {
        void success(String url);
        void error(String message);
    }

    /**
     *
     * @param context
     * @param imagesPath 图片本地地址
     * @param uploadListener 上传监听
     */
    public static void uploadImage(Context context, String uploadUrl, List<String> imagesPath, String type, @NonNull UploadListener uploadListener) {
        if (!CollectionUtils.hasData(imagesPath)) {
            uploadListener.error("路径为空");
            return;
        }
        ArrayList<File> files = new ArrayList<>();
        for (String path : imagesPath) {
            // A null result drops that image alone, e.g. three paths with one failed compression
            // upload two files.
            File file = ImageCompressFactory.getNewFile(context, path);
            if (file != null) {
                files.add(file);
            }
        }

        if (!CollectionUtils.hasData(files)) {
            uploadListener.error("压缩图片失败");
            return;
        }
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(uploadUrl)) {
            LMImageUploader.uploadFiles(files, type, new cn.com.uama.imageuploader.UploadListener() {
                @Override
                public void onSuccess(String s) {
                    uploadListener.success(s);
                }

                @Override
                public void onError(String s, String s1) {
                    // Only the uploader's second error string reaches the listener.
                    uploadListener.error(s1);
                }
            });
        } else {
            LMImageUploader.uploadFiles(uploadUrl, files, type, new cn.com.uama.imageuploader.UploadListener() {
                @Override
                public void onSuccess(String s) {
                    uploadListener.success(s);
                }

                @Override
                public void onError(String s, String s1) {
                    uploadListener.error(s1);
                }
            });
        }
    }
}
