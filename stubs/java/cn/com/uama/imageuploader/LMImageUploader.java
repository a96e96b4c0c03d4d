// Stand-in for the maker's image-uploader library (not served by any registry): posts files as
// one multipart request ("type" + a "file" part per file) through RetrofitManager's client to
// upload/uploadFiles (or the given URL) and reports the returned addresses on the main thread.
package cn.com.uama.imageuploader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public final class LMImageUploader {

    /** Upload address, relative to RetrofitManager's base URL. */
    public static final String UPLOAD_PATH = "upload/uploadFiles";

    private static final int MAX_SIDE = 1280;
    private static final ExecutorService COMPRESSOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    interface UploadService {
        @Multipart
        @POST
        Call<SimpleResp<List<String>>> upload(@Url String url, @Part("type") RequestBody type, @Part List<MultipartBody.Part> files);
    }

    private LMImageUploader() {
    }

    public static void upload(List<String> paths, String type, UploadListener listener) {
        uploadFiles(UPLOAD_PATH, toFiles(paths), type, listener);
    }

    public static void uploadFiles(List<File> files, String type, UploadListener listener) {
        uploadFiles(UPLOAD_PATH, files, type, listener);
    }

    public static void uploadFiles(String uploadUrl, List<File> files, String type, final UploadListener listener) {
        if (files == null || files.isEmpty()) {
            deliverError(listener, "-3", "没有要上传的文件");
            return;
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            if (file == null || !file.isFile()) {
                deliverError(listener, "-3", "文件不存在");
                return;
            }
            String mime = URLConnection.guessContentTypeFromName(file.getName());
            RequestBody body = RequestBody.create(MediaType.parse(mime == null ? "application/octet-stream" : mime), file);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), body));
        }
        RequestBody typeBody = RequestBody.create(MediaType.parse("text/plain"), type == null ? "" : type);
        Call<SimpleResp<List<String>>> call;
        try {
            call = RetrofitManager.createService(UploadService.class).upload(uploadUrl, typeBody, parts);
        } catch (RuntimeException e) {
            deliverError(listener, RetrofitManager.SERVER_ERROR_STATUS, e.getMessage());
            return;
        }
        call.enqueue(new Callback<SimpleResp<List<String>>>() {
            @Override
            public void onResponse(Call<SimpleResp<List<String>>> call, Response<SimpleResp<List<String>>> response) {
                SimpleResp<List<String>> resp = response.body();
                if (!response.isSuccessful() || resp == null) {
                    listener.onError(RetrofitManager.SERVER_ERROR_STATUS, "上传失败(" + response.code() + ")");
                } else if (!RetrofitManager.SUCCESS_STATUS.equals(resp.getStatus())) {
                    listener.onError(resp.getStatus(), resp.getMsg());
                } else {
                    List<String> urls = resp.getData() == null ? new ArrayList<String>() : resp.getData();
                    listener.onSuccess(RetrofitManager.getGson().toJson(urls));
                }
            }

            @Override
            public void onFailure(Call<SimpleResp<List<String>>> call, Throwable t) {
                BaseResp resp = RetrofitManager.toErrorResp(t);
                listener.onError(resp.getStatus(), resp.getMsg());
            }
        });
    }

    /** Scales each image down to at most 1280 px on its longer side (JPEG) off the main thread, then uploads. */
    public static void compressAndUpload(final Context context, final List<String> paths, final String type, final UploadListener listener) {
        COMPRESSOR.execute(new Runnable() {
            @Override
            public void run() {
                final List<File> files = new ArrayList<>();
                for (String path : paths) {
                    files.add(compress(context, new File(path)));
                }
                uploadFiles(UPLOAD_PATH, files, type, listener);
            }
        });
    }

    private static File compress(Context context, File source) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            return source;
        }
        File dir = new File(context.getCacheDir(), "lm_upload");
        dir.mkdirs();
        File target = new File(dir, System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return target;
        } catch (Exception e) {
            return source;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private static List<File> toFiles(List<String> paths) {
        List<File> files = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                files.add(path == null ? null : new File(path));
            }
        }
        return files;
    }

    private static void deliverError(final UploadListener listener, final String code, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(code, msg);
            }
        });
    }
}
