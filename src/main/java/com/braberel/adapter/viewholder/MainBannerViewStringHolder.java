/*
 * Builds a banner page from layout_main_banner_image and loads the image at a given URL string
 * into it. UpdateUI writes into the view that createView stored, so createView must be called
 * first on the same instance.
 */
package com.braberel.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.braberel.R;
import com.belvabex.common.view.UamaImageView;

public class MainBannerViewStringHolder implements Holder<String> {

    private UamaImageView imageView;

    @Override
    public View createView(Context context) {
        // The layout's root must be a UamaImageView for this cast; with a null parent its layout_
        // attributes are dropped.
        imageView = (UamaImageView) LayoutInflater.from(context).inflate(R.layout.layout_main_banner_image, null,
                false);
        // FIT_XY fills both axes and ignores the image's aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String url) {
        if (!TextUtils.isEmpty(url)) {
            // Runs only for non-empty URLs; otherwise the earlier image remains.
            imageView.setImageURI(Uri.parse(url));
        }
    }
}
