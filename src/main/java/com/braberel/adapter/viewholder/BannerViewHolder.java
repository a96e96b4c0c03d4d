/*
 * Supplies the image view for each page of a banner widget and shows the image from a FocusBean's
 * URL. createView builds and stores the view, and UpdateUI loads into that stored view, so
 * createView must run first on the same instance.
 */
package com.braberel.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.view.UamaImageView;

public class BannerViewHolder implements Holder<FocusBean> {

    private UamaImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new UamaImageView(context);
        // FIT_XY stretches the image to fill both axes without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, FocusBean data) {
        // A null or empty URL leaves whatever image the view showed before.
        if (!TextUtils.isEmpty(data.getNewsUrl())) {
            imageView.setImageURI(Uri.parse(data.getNewsUrl()));
        }
    }
}
