package com.braberel.activity.donate.engine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads the donation photos with Glide, with a placeholder while loading and an image on error.
 */
public class GlideEngine {

    public static void loadImage(Context context, String url, int placeholderRes, int errorRes, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(errorRes).centerCrop())
                .into(imageView);
    }
}
