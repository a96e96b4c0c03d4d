/*
 * Loads picture uris into ImageViews through Glide: a square, center-cropped bitmap thumbnail with
 * a placeholder, or a full image capped to a given width and height.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** The image engine the photo picker (Matisse) draws its thumbnails and previews with: Glide. */
public class GlideEngine {

    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // The one resize value serves as both width and height, so the bitmap is decoded near
        // resize x resize and then cropped from its centre to fill that square.
        Glide.with(context).asBitmap().load(uri)
                .apply(new RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop())
                .into(imageView);
    }

    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri)
                .apply(new RequestOptions().override(resizeX, resizeY))
                .into(imageView);
    }
}
