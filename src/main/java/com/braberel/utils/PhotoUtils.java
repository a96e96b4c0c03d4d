/*
 * Prepares gallery and camera photos for upload. Each path reads the EXIF rotation, downsizes the
 * image, rotates it upright and writes a JPEG, either as a cache copy or back over the source
 * file. Bitmaps it no longer needs are then recycled. getCameraPhoto also records the path and a
 * cropped thumbnail in the caller's maps and shows the thumbnail.
 */
package com.braberel.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import com.braberel.R;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.constant.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;

public class PhotoUtils {

    /**
     * Returns the path of an upright, downsized cache copy of a picked image. It returns null for
     * a null path, after showing a dialog, or when an IOException occurs.
     */
    public static String getSelectCachePhoto(Context context,String srcPath) {
        if (srcPath != null) {
            String fileType = FileUtil.getFileType(srcPath);
            // GIFs are returned as they are, without being decoded or re-encoded.
            if(fileType.equals("gif")){
                return srcPath;
            }
            //获取图片旋转角度
            int degree = BitmapUtils.readPictureDegree(srcPath);
            Bitmap bBitmap = null;
            try {
                bBitmap = BitmapUtils.revitionImageSize(srcPath, bBitmap, context);
                bBitmap = BitmapUtils.changeDegree(bBitmap, degree);
                File file = new File(srcPath);
                //将图片保存至缓存目录
                String thumbFilePath = Environment.getExternalStorageDirectory() + File.separator + Constants.CACHE_FILE_SECOND
                        + File.separator + file.getName();
                //创建缓存目录文件夹
                FileUtil.createFile(Constants.CACHE_FILE_SECOND);
                File fileNew = new File(thumbFilePath);
                //判断是否存在，不存在的话，将图片保存到缓存目录下
                if(!fileNew.exists()){
                    BitmapUtils.saveJPGE_After(bBitmap, thumbFilePath);
                    //需要进行释放
                    PhotoUtils.destoryBimap(bBitmap);
                }
                return thumbFilePath;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            // 上传图片数据失败，请重新选择图片
            alert(context);
        }
        return null;

    }


    /**
     * Shows a one-button tip dialog about an unusable picture; the return value is always null.
     */
    private static String alert(Context context) {
        DialogBuilder.showSingleDialog(context, context.getString(R.string.tips), context.getString(R.string.unvaluable_pic),
                context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, true);
        return null;
    }

    /**
     * Handles a camera result whose file path is in the "cameraPath" extra, after recycling the
     * caller's previous photo. The full-size image is rotated and written back over the source
     * file, and the path is stored in imgMap under the key map. A center-cropped thumbnail sized
     * by the photo dimens goes into photoBitmap when that map is given, and into img.
     */
    public static String getCameraPhoto(Context context,Intent data,ImageView img,String map,Bitmap photo,Map<String,Object> imgMap,Map<String,Bitmap> photoBitmap) {
        PhotoUtils.destoryBimap(photo);
        String srcPath = data.getStringExtra("cameraPath");
        if (srcPath == null) {
            return null;
        }
        //处理拍照图片的旋转角度
        Bitmap bitmap = BitmapUtils.decodeFile(new File(srcPath));
        Bitmap bBitmap = null;
        try {
            bBitmap = BitmapUtils.revitionImageSize(srcPath, bBitmap, context);
        } catch (IOException e1) {
            e1.printStackTrace();
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (srcPath != null) {
            //获取图片旋转角度
            int degree = BitmapUtils.readPictureDegree(srcPath);
            Bitmap rotatedBitmap = BitmapUtils.changeDegree(bitmap, degree);
            BitmapUtils.saveJPGE_After(rotatedBitmap, srcPath);
            imgMap.put(map, srcPath);
            //将bitmap改变尺寸
            Bitmap newBitmap = BitmapUtils.resizeBitmapByCenterCrop(bBitmap,
                    (int) context.getResources().getDimension(R.dimen.photo_wigth),
                    (int) context.getResources().getDimension(R.dimen.photo_higth), true, degree);
            if(photoBitmap != null){
                photoBitmap.put(map, newBitmap);
            }
            img.setImageBitmap(newBitmap);
            return srcPath;
        }
        return null;
    }

    //相机拍摄的图片给缓存路径
    public static String getCameraCachePhoto(Context context,Intent data) {
        // Works like getCameraPhoto but touches no view or map: the downsized image is rotated,
        // written back over the source file, and the path returned. It returns null when the extra
        // is missing or an IOException occurs.
        String srcPath = data.getStringExtra("cameraPath");
        if (srcPath == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapUtils.revitionImageSize(srcPath, bitmap, context);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (srcPath != null) {
            int degree = BitmapUtils.readPictureDegree(srcPath);
            Bitmap rotatedBitmap = BitmapUtils.changeDegree(bitmap, degree);
            BitmapUtils.saveJPGE_After(rotatedBitmap, srcPath);
            //bitmap需要进行回收
            bitmap = rotatedBitmap;
            PhotoUtils.destoryBimap(bitmap);
            return srcPath;
        }
        return null;
    }

    //回收bitmap并请求gc
    public static void destoryBimap(Bitmap bitmap){
        // Null and already-recycled bitmaps are skipped, but System.gc is requested on every call,
        // including those cases.
        if(bitmap != null && !bitmap.isRecycled()){
            bitmap.recycle();
        }
        System.gc();
    }
}
