/*
 * Shows one order's appraisal inside a compound view: two ratings, optional comment text, the
 * appraisal time, an optional reply and an optional grid of photos. The constructors inflate the
 * reply layout, cache its child views in fields and add it as this view's child. setOldApprise and
 * setNewApprise set the heading and pass the matching appraisal to setAppriseView, which fills
 * those cached views. Tapping a photo opens ImagePagerActivity with every photo URL of that
 * appraisal and the tapped index.
 */
package com.belvabex.xflc.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.braberel.R;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.AppraiseInfo;
import com.braberel.domain.ServerOrderInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.MyGridView;
import com.belvabex.common.view.UamaImageView;

import uama.hangzhou.image.util.DeviceUtils;

public class OrderAppriseView extends LinearLayout {

    RatingBar ratingbar_quality;
    RatingBar ratingbar_speed;
    TextView asses;//评价
    TextView tvAssesTime;
    TextView tvReplyTime;
    TextView tv_reply;
    LinearLayout layoutReplyContent;
    TextView tvServerTitle;
    @BindView(R.id.gv_order_reply)
    MyGridView gvOrderReply;
    Context context;

    public OrderAppriseView(Context context) {
        super(context);
        initView(context);
    }

    public OrderAppriseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated with attachToRoot false, so the call returns the layout's own root; the lookups
        // below run on that root, and addView then places it inside this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.order_reply, this, false);
        ratingbar_quality = view.findViewById(R.id.ratingbar_quality);
        ratingbar_speed = view.findViewById(R.id.ratingbar_speed);
        asses = view.findViewById(R.id.asses);
        tv_reply = view.findViewById(R.id.tv_reply);
        layoutReplyContent = view.findViewById(R.id.layout_reply_content);
        tvAssesTime = view.findViewById(R.id.tv_asses_time);
        tvReplyTime = view.findViewById(R.id.tv_reply_time);
        tvServerTitle = view.findViewById(R.id.tv_server_title);
        gvOrderReply = view.findViewById(R.id.gv_order_reply);
        addView(view);
    }

    /**
     * A null appraisal returns without touching any view, so whatever an earlier call showed stays
     * on screen. Otherwise each optional section gets an explicit visibility, so rebinding
     * replaces the previous appraisal's layout.
     */
    private void setAppriseView(final AppraiseInfo appraiseInfo) {
        if (appraiseInfo == null) {
            return;
        }

        ratingbar_quality.setRating(appraiseInfo.getAppraiseQuality());
        ratingbar_speed.setRating(appraiseInfo.getAppraiseSpeed());
        if (TextUtils.isEmpty(appraiseInfo.getAppraiseContent())) {
            // The text is cleared as well as hidden, so a reused view does not keep the previous
            // appraisal's comment.
            asses.setText("");
            asses.setVisibility(GONE);
        } else {
            asses.setText(appraiseInfo.getAppraiseContent());
            asses.setVisibility(VISIBLE);
        }
        tvAssesTime.setText(appraiseInfo.getAppraiseTime());

        // The reply block appears only when the reply flag is exactly "1" and the reply text is
        // non-empty; a flag of "1" with blank text still hides it.
        if (appraiseInfo.getIsReply().equals("1") && !TextUtils.isEmpty(appraiseInfo.getReplyContent())) {
            layoutReplyContent.setVisibility(VISIBLE);
            tv_reply.setText(context.getString(R.string.product_comment_reply_str, appraiseInfo.getReplyContent()));
            tvReplyTime.setText(appraiseInfo.getAppraiseTime());
        } else {
            layoutReplyContent.setVisibility(GONE);
        }

        // A new adapter is built on every call, so the grid always reflects the current image
        // list; with no images the grid is hidden rather than left showing old cells.
        if (CollectionUtils.hasData(appraiseInfo.getAppraiseImgList())) {
            gvOrderReply.setVisibility(VISIBLE);
            gvOrderReply.setAdapter(new ListCommonAdapter<String>(context, appraiseInfo.getAppraiseImgList(), R.layout.simpledraweeview_radius) {
                @Override
                public void convert(ListCommonViewHolder helper, final String item, final int position) {
                    UamaImageView img = ((UamaImageView) helper.getView(R.id.img_layout));
                    ViewGroup.LayoutParams params = img.getLayoutParams();
                    // four images per row, 60dp of horizontal padding
                    params.width = (DeviceUtils.getDisplayWidth(mContext) - (int) DeviceUtils.convertDpToPixel(mContext, 60)) / 4;
                    params.height = params.width;
                    img.setLayoutParams(params);
                    img.setImageURI(item);
                    helper.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The whole list is copied into a String array because the image pager
                            // receives the URLs as a string-array extra. The position sent is the
                            // listener's own argument, which shadows the cell position given to
                            // convert.
                            String[] imgUrl = new String[appraiseInfo.getAppraiseImgList().size()];
                            for (int i = 0; i < imgUrl.length; i++) {
                                imgUrl[i] = appraiseInfo.getAppraiseImgList().get(i);
                            }
                            Intent intent = new Intent(mContext, ImagePagerActivity.class);
                            intent.putExtra("com.braberel.universalimageloader.IMAGES", imgUrl);
                            intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", position);
                            OrderAppriseView.this.context.startActivity(intent);
                        }
                    });
                }
            });
        } else {
            gvOrderReply.setVisibility(GONE);
        }
    }

    public void setOldApprise(ServerOrderInfo orderInfo) {
        tvServerTitle.setText(R.string.order_assess);
        if (orderInfo != null) {
            setAppriseView(orderInfo.getOldAppraise());
        }
    }

    public void setNewApprise(ServerOrderInfo orderInfo) {
        tvServerTitle.setText(R.string.change_order_assess);
        if (orderInfo != null) {
            setAppriseView(orderInfo.getAppraise());
        }
    }
}
