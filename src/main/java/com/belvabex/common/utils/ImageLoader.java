package com.belvabex.common.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/** Loads pictures given by server address or local file path. */
public class ImageLoader {

    private static ImageLoader instance;

    /** Answers a bitmap load on the main thread. */
    public interface LoaderListener {
        void onSuccess(Bitmap bitmap);

        void onFailed(String error);
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private ImageLoader() {
    }

    /** Shows the picture in the view; an empty address leaves the view as it is. */
    public void load(SimpleDraweeView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        view.setImageURI(toUri(url));
    }

    /** Reads the picture as a bitmap. */
    public void load(String url, final LoaderListener listener) {
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onFailed("empty url");
            }
            return;
        }
        Glide.with(AppUtils.getAppContext()).asBitmap().load(toUri(url)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (listener != null) {
                    listener.onFailed("load failed");
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** A local path becomes a file uri; addresses with a scheme stay as they are. */
    private static Uri toUri(String url) {
        if (url.startsWith("/")) {
            return Uri.fromFile(new File(url));
        }
        return Uri.parse(url);
    }
}
