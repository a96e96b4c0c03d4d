/*
 * Builds a Uri with the scheme Fresco expects for each image source (network, file, content
 * provider, asset or resource) and hands it to a SimpleDraweeView; it also has helpers that clear
 * Fresco's image caches.
 */
package com.belvabex.meet;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;

public class FrescoUtil {

    /**
     * 正常加载
     * @param sdv
     * @param url
     */
    public static void loadNetUrl(SimpleDraweeView sdv, String url) {
        // A null or empty url is replaced with the fixed text "www", so Uri.parse always gets a
        // non-null string and the view still receives a Uri.
        sdv.setImageURI(Uri.parse(TextUtils.isEmpty(url)?"www":url));
    }

    //本地File文件
    public static void loadFileUrl(SimpleDraweeView sdv ,String path){
        sdv.setImageURI(Uri.parse("file://"+path));
    }

    /**
     * ContentProvider 路径
     */
    public static void loadContentProvider(SimpleDraweeView sdv ,String path){
        sdv.setImageURI(Uri.parse("content://"+path));
    }

    /**
     * asset 路径<br>
     * 路径为:'main/assets/'+url
     * @param context
     * @param sdv
     * @param path  子目录+文件名称  'image/icon.png'
     */
    public static void loadAsset(Context context,SimpleDraweeView sdv,String path){
        sdv.setImageURI(Uri.parse("asset://"
                + context.getApplicationContext().getPackageName()
                + "/"
                +path));
    }

    /**
     *   res 路径,
     *   Drawable 路径为 'main/res/drawable/'+id
     *   RAW路径为 'main/res/raw/'+id
     * @param context
     * @param sdv
     * @param idName
     */
    public static void loadRes(Context context,SimpleDraweeView sdv, int idName){
        // The numeric resource id is appended after the application package name.
        String url="res://"
                + context.getApplicationContext().getPackageName()
                + "/"
                + idName;
        if (Uri.parse(url) != null) {
            sdv.setImageURI(Uri.parse(url));
        }
    }

    /**
     * 清除缓存
     */
    public static void clearCache(){
        // Drops the memory and disk caches of the shared pipeline; clearCaches then covers both
        // again.
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearMemoryCaches();
        imagePipeline.clearDiskCaches();
        imagePipeline.clearCaches();
    }

    /**
     * 移除某个Uri缓存
     * @param uri
     */
    public static void clearCache(Uri uri){
        // Evicts only the entries for this uri from the pipeline's caches.
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.evictFromCache(uri);
    }
}
