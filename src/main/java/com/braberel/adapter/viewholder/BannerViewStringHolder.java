/*
 * Builds a banner page from layout_banner_image and shows the image at a given URL string.
 * createView stores the view that UpdateUI later loads into, so the two must be called in that
 * order on one instance.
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

public class BannerViewStringHolder implements Holder<String> {

    private UamaImageView imageView;

    @Override
    public View createView(Context context) {
        // The cast requires the layout's root to be a UamaImageView; because the parent is null,
        // the root's layout_ attributes are not applied.
        imageView = (UamaImageView) LayoutInflater.from(context).inflate(R.layout.layout_banner_image, null,
                false);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String url) {
        // Null or empty URLs are skipped, so the previous image stays.
        if (!TextUtils.isEmpty(url)) {
            imageView.setImageURI(Uri.parse(url));
        }
    }
}
