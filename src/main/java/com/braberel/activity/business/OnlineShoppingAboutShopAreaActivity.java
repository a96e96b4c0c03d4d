/*
 * Shows the business environment media passed in the intent's "data" extra. When the first entry
 * is a video, a placeholder tile opens the video screen with that entry's video URL. The other
 * entries fill a three-column grid of thumbnails, and tapping one opens an image preview. The grid
 * works on a shallow copy with the video removed, so grid positions match the URL list given to
 * the preview. The original list keeps the video at index 0 for the click handler.
 */
package com.braberel.activity.business;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.BusinessImage;
import com.belvabex.butler.ButlerAdapter;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.TitleBar;
import com.belvabex.xflc.main.scan.SquareUamaImageView;

import java.util.ArrayList;
import java.util.List;

public class OnlineShoppingAboutShopAreaActivity extends BaseActivity {

    @BindView(com.belvabex.base.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.video_view)
    SquareUamaImageView mVideoView;

    ArrayList<BusinessImage> data;

    @Override
    protected int getLayoutId() {
        return R.layout.ols_about_shop_sjhj;
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void setupViews() {
        titleBar.setTitle(R.string.business_environment);
        // If the extra is missing, the method returns before the video tile or the grid is
        // configured.
        data = (ArrayList<BusinessImage>) getIntent().getSerializableExtra("data");
        if (data == null) {
            return;
        }
        // A shallow copy: removing the video from it leaves data intact, and the video click still
        // reads data at index 0.
        ArrayList<BusinessImage> clone = (ArrayList<BusinessImage>) data.clone();
        if (data.size() > 0) {
            // Only the first entry is tested for a video.
            if (data.get(0) != null && data.get(0).isVideo()) {
                mVideoView.setVisibility(View.VISIBLE);
                mVideoView.setImage(R.drawable.playhold_icon750);
                mVideoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putString("url", data.get(0).getUrlVideo());
                        qStartActivity(OnlineShoppingAboutShopVideoActivity.class, b);
                    }
                });
                // Example: [video, a, b] leaves the clone as [a, b], so the grid shows only the
                // images.
                clone.remove(0);
            } else {
                mVideoView.setVisibility(View.GONE);
            }
        }
        if (clone != null && clone.size() > 0) {
            // URLs are collected in clone order, so grid position n matches list index n. With the
            // clone [a, b], tapping b at position 1 opens the preview on b's URL.
            final List<String> list = new ArrayList<>();
            for (BusinessImage bean : clone) {
                list.add(bean.getUrlPath());
            }
            // Three columns, and the grid never scrolls vertically on its own.
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // A 1dp gap between tiles, converted to pixels for the screen's density.
            mRecyclerView.addItemDecoration(new ShopAreaSpaceItemDecoration(ConvertUtils.dip2px(this, 1)));
            ButlerAdapter<BusinessImage> mAdapter = new ButlerAdapter<BusinessImage>(this, clone, R.layout.ols_about_shop_img2) {
                @Override
                public void convert(RecycleCommonViewHolder helper, BusinessImage item, final int position) {
                    SquareUamaImageView view = helper.getView(R.id.image);
                    view.setImage(item.getUrlPath());
                    helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                        @Override
                        public void itemClick() {
                            ImagePreviewPopup previewPopup = new ImagePreviewPopup(OnlineShoppingAboutShopAreaActivity.this, list, position);
                            previewPopup.show();
                        }
                    });
                }
            };
            mRecyclerView.setAdapter(mAdapter);
        }


    }
}
