/*
 * Shows one banner page as an image: the view is inflated once, and each later call fills it from
 * a FocusBean. The image is loaded from the bean's news URL. A tap routes to the operate page
 * given by the bean's skip data.
 */
package com.belvabex.life.home.holder;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.life.R;

public class BannerViewHolder implements Holder<FocusBean> {

    private SimpleDraweeView imageView;

    @Override
    public View createView(Context context) {
        // The layout is inflated with no parent because the banner attaches the returned view
        // itself. The image view is kept in a field so UpdateUI can reuse it for each page bound
        // to this holder.
        View view = LayoutInflater.from(context).inflate(R.layout.simpledrawee_item, null);
        imageView = (SimpleDraweeView) view.findViewById(R.id.sdv);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, final FocusBean data) {
        // A null bean leaves the image and click listener from the previous binding in place.
        if (data != null) {
            imageView.setImageURI(Uri.parse(StringUtils.newString(data.getNewsUrl())));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperateRouterUtils.goOperatePage(context, data.getSkipData());
                }
            });
        }

    }
}
