/*
 * Shows a product's pictures as a swipeable, non-looping banner with a page-number indicator, and
 * opens a preview popup when a page is tapped. The URL list arrives through the fragment arguments
 * and is read in onCreate. initialized() hands that same list instance to the banner, so refresh()
 * can change the pages by editing the list in place. Taps flow from the banner to onItemClick and
 * on to the preview at the tapped position.
 */
package com.braberel.activity.business.product.sku;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.braberel.R;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.view.BannerNumberIndicator;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailPictureFragment extends BaseFragment implements OnItemClickListener {
    private static final String ARG_URLS = "urls";

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.banner_number_indicator)
    BannerNumberIndicator bannerNumberIndicator;
    private List<String> picUrls;

    /**
     * Putting the list into the arguments bundle lets the framework restore it when it recreates
     * the fragment, and onCreate reads it back under ARG_URLS.
     */
    public static ProductDetailPictureFragment newInstance(ArrayList<String> urls) {
        ProductDetailPictureFragment fragment = new ProductDetailPictureFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_URLS, urls);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            picUrls = getArguments().getStringArrayList(ARG_URLS);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_detail_picture;
    }

    @Override
    protected void initialized() {
        // With no URL list the banner gets no pages and the indicator is not made visible.
        if (picUrls == null) {
            return;
        }
        // With looping off and auto-turning stopped, the user drives every page change and page
        // positions match list positions.
        convenientBanner.setCanLoop(false);
        convenientBanner.stopTurning();

        // Each page gets a new ImageViewHolder from this creator, and taps on any page come back
        // to onItemClick.
        convenientBanner.setPages(new CBViewHolderCreator<ImageViewHolder>() {
            @Override
            public ImageViewHolder createHolder() {
                return new ImageViewHolder();
            }
        }, picUrls).setOnItemClickListener(this);

        // The indicator follows the banner's inner ViewPager, so it tracks swipes, and it takes
        // the page count up front.
        bannerNumberIndicator.setViewPager(convenientBanner.getViewPager(), picUrls.size());
        bannerNumberIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * This replaces the contents of the list the adapter holds and notifies it. It assumes initialized()
     * has already set pages. Without that, getAdapter() has nothing to return.
     */
    public void refresh(ArrayList<String> urls) {
        // If the caller passes back the very list the adapter holds, clearing it first would empty
        // the source too. In that case copying is skipped and only the notification runs. A null
        // argument leaves the banner with no pages.
        if (urls != picUrls) {
            picUrls.clear();
            if (urls != null) {
                picUrls.addAll(urls);
            }
        }
        convenientBanner.getViewPager().getAdapter().notifyDataSetChanged();
    }

    private void startImagePagerActivity(int position) {
        // A missing or empty list has nothing to preview. Otherwise the popup gets the whole list
        // and starts at the tapped position.
        if(picUrls == null || picUrls.size() < 1) return;
        ImagePreviewPopup previewPopup = new ImagePreviewPopup(mContext,picUrls,position);
        previewPopup.show();
    }

    /**
     * Builds one image view per banner page. FIT_XY stretches each picture to the page bounds
     * regardless of its aspect ratio.
     */
    class ImageViewHolder implements Holder<String>{

        private UamaImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new UamaImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // A null or empty URL is skipped, so the view keeps whatever image it already showed.
            if(!TextUtils.isEmpty(data)) {
                imageView.setImageURI(Uri.parse(data));
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        startImagePagerActivity(position);
    }
}
