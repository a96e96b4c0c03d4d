/*
 * Shows one task's feedback remark and, when it has images, a grid of square thumbnails that open
 * a full-screen pager when tapped. Both constructors inflate the layout and cache the text and
 * grid views, so setDealFeedBack must come after construction. It can be called again with new
 * data, because it replaces the grid adapter each time.
 */
package com.belvabex.xflc.order;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.MyGridView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.bean.LifeOrderTaskInfo;

public class DealFeedBackView extends LinearLayout {
    private TextView tvDealDetail;

    private MyGridView  gridviewImgs;
  /**
   * Kept from the constructor for inflating the layout and for sizing the thumbnails from the
   * screen width.
   */
  Context context ;
    public DealFeedBackView(Context context) {
        super(context);
        this.context = context ;
        init();
    }

    public DealFeedBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context ;
        init();
    }

    private void init() {
        // Inflated with attachToRoot set to false and then added by addView, so the inflated
        // layout becomes a single child of this LinearLayout.
        View root = LayoutInflater.from(context).inflate(R.layout.order_deal_feedback_layout, this, false);
        tvDealDetail = (TextView) root.findViewById(R.id.tv_deal_detail);
        gridviewImgs = (MyGridView) root.findViewById(R.id.gridview_imgs);
        addView(root);
    }

    public void setDealFeedBack(final LifeOrderTaskInfo feedBackInfo) {
        tvDealDetail.setText(feedBackInfo.getRemark());
        // With no images the grid is set to GONE, so it does not keep showing thumbnails from an
        // earlier call.
        if (CollectionUtils.hasData(feedBackInfo.getImages())){
            gridviewImgs.setVisibility(VISIBLE);
            //動態計算图片的大小
            int horizontalMargin = PixelUtils.dp2px(context, 60.0F);
            // Cell width is the screen width minus 60dp of margin and three common gaps, split
            // over four columns. For example, a 1080px screen at 3x density with a 30px gap gives
            // (1080 - 180 - 90) / 4 = 202px.
            int columWidth= DeviceUtils.getDisplayWidth(context) - horizontalMargin;
            columWidth -= (3 * getResources().getDimensionPixelSize(R.dimen.common_margin));
            final int width = columWidth / 4;

            // Images are bound as URL strings, and every cell uses the same final width captured
            // above.
            gridviewImgs.setAdapter(new ListCommonAdapter<String>(context,feedBackInfo.getImages(),R.layout.item_neibour_image) {
                @Override
                public void convert(ListCommonViewHolder helper, String picUrl, final int position) {
                    UamaImageView imageView  = (UamaImageView) helper.getView(R.id.img_layout);
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    // Height is set equal to the width so that each thumbnail is square.
                    layoutParams.width = width ;
                    layoutParams.height = width ;
                    imageView.setLayoutParams(layoutParams);
                    FrescoUtils.loadUrl(mContext, imageView, picUrl);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A fast repeat tap is ignored so the pager opens only once.
                            if (Tool.isFastDoubleClick()) {
                                return;
                            }
                            // The whole image list is passed on each tap, starting at the index
                            // of the cell that was tapped.
                            String[] imgUrl = new String[feedBackInfo.getImages().size()];
                            for (int i = 0; i < imgUrl.length; i++) {
                                imgUrl[i] = feedBackInfo.getImages().get(i);
                            }
                            Intent imageIntent = new Intent(mContext, ImagePagerActivity.class);
                            imageIntent.putExtra("com.braberel.universalimageloader.IMAGES", imgUrl);
                            imageIntent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", position);
                            mContext.startActivity(imageIntent);
                        }
                    });
                }
            });
        }else{
            gridviewImgs.setVisibility(GONE);
        }
    }

}
