/*
 * Compresses each selected image path to a file, then uploads the files under the given type with
 * LMImageUploader. The result or an error message is passed to the caller's UploadListener.
 */
package utils;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.com.uama.imageuploader.LMImageUploader;

import com.belvabex.base.R;
import com.belvabex.common.utils.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uama.com.image.compress.ImageCompressFactory;

public class UpLoadImagesUtil {
    public static void uploadImage(Context context,List<String> mSelectImages,String type,@NonNull final UploadListener uploadListener){
        if(!CollectionUtils.hasData(mSelectImages)){
            uploadListener.error(context.getString(R.string.uama_base_none_path));
            return;
        }

        ArrayList<File> files = new ArrayList<>();
        for (String path : mSelectImages) {
            // A path whose compression returns null is skipped, so one bad image does not stop the
            // rest from uploading.
            File f = ImageCompressFactory.getNewFile(context,path);
            if(f!=null){
                files.add(f);
            }
        }

        // Reached when no path produced a compressed file.
        if(!CollectionUtils.hasData(files)){
            uploadListener.error(context.getString(R.string.uama_base_zip_img_fail));
            return;
        }

        LMImageUploader.uploadFiles(files, type, new cn.com.uama.imageuploader.UploadListener() {
            @Override
            public void onSuccess(String result) {
                uploadListener.success(result);
            }

            @Override
            public void onError(String code, String msg) {
                // The uploader's error code is dropped; callers see only its message.
                uploadListener.error(msg);
            }
        });
    }
    public interface UploadListener {
        void success(String result);
        void error(String msg);
    }
}
