/*
 * Shows a list of image URLs as a horizontal row that never scrolls, bound by an adapter that
 * every setDatas call rebuilds. The spacing and the small-image option are read as each item
 * binds, so set them before setDatas if they must apply to the first layout. Items are spaced in
 * groups of four, and tapping any image opens a preview of the whole list at that position.
 */
package com.braberel.activity.business.product.comment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.braberel.R;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.view.ImagePreviewPopup;

import java.util.List;

/**
 * 作用：不可滚动的横向图片列表，每四张一组
 */
public class FourImgRecyclerView extends RecyclerView {

    private Context mContext;
    private RecyclerView.Adapter mAdapter;
    private List<String> mDatas;

    //对外开放的接口
    private boolean smallImageEnable = false;//是否开放小图映射，让大图标题带有_small
    private int defDpValue = 15;//外部可设置图片间隔

    public FourImgRecyclerView(Context context) {
        super(context);
        mContext = context;
        setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false));
    }

    public FourImgRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false));

    }

    public FourImgRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false));

    }


    /**
     * Both scroll directions report false, so the view never scrolls.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }

    @Override
    @Deprecated
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    @Deprecated
    public void addItemDecoration(ItemDecoration decor) {
        super.addItemDecoration(decor);
    }


    /**
     * Returns the adapter built by setDatas, not one passed to setAdapter, so the result is null
     * until setDatas runs.
     */
    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setDatas(List<String> mDatas) {
        this.mDatas = mDatas;
        initAdapter();
        super.setAdapter(mAdapter);
    }

    /**
     * Only stores the spacing in dp for later binds; unlike the overridden method, it adds no
     * decoration.
     */
    public void addItemDecoration(int defDpValue) {
        this.defDpValue = defDpValue;
    }

    public void setSmallImgEnable(boolean smallImgEnable) {
        this.smallImageEnable = smallImgEnable;
    }

    private void initAdapter() {
        mAdapter = new RecycleCommonAdapter<String>(mContext, mDatas, R.layout.layout_four_img) {
            @Override
            public void convert(RecycleCommonViewHolder helper, String item, int position) {
                ProductSquareUamaImageView productImg = (ProductSquareUamaImageView) helper.getView(R.id.img);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(productImg.getLayoutParams());
                // A single image gets no margin; otherwise the dp spacing is converted to pixels.
                int margin = mDatas.size() == 1 ? 0 : ConvertUtils.dip2px(mContext, defDpValue);
                // Every fourth item (positions 3, 7, 11 and so on) has no right margin, so gaps
                // fall only inside each group of four.
                if (position % 4 == 3) {
                    layoutParams.setMargins(0, 0, 0, 0);
                } else {
                    layoutParams.setMargins(0, 0, margin, 0);
                }
                productImg.setLayoutParams(layoutParams);
                productImg.setMarginValue(margin, position % 4);
                // Empty or null entries skip setImage.
                if (!TextUtils.isEmpty(item)) {
                    if (item.contains(".jpg") && smallImageEnable) {
                        // Inserts _small before the last .jpg and keeps anything after it, so
                        // a/b.jpg?w=1 becomes a/b_small.jpg?w=1; .jpg is checked before .png.
                        // Reassigning item is local, so mDatas keeps the original URLs.
                        item = item.substring(0, item.lastIndexOf(".jpg")) + "_small.jpg" + item.substring(item.lastIndexOf(".jpg") + 4);
                        productImg.setImage(item);
                    }else if (item.contains(".png") && smallImageEnable) {
                        item = item.substring(0, item.lastIndexOf(".png")) + "_small.png" + item.substring(item.lastIndexOf(".png") + 4);
                        productImg.setImage(item);
                    } else {
                        productImg.setImage(item);
                    }
                }

                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // The preview receives the full original list and the tapped position, not
                        // the small-image URL.
                        ImagePreviewPopup imagePreviewPopup = new ImagePreviewPopup(mContext, mDatas, position);
                        imagePreviewPopup.show();
                    }
                });
            }
        };
    }
}
