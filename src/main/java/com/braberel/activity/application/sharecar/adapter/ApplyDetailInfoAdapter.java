/*
 * Draws each approval record as one step in a vertical timeline: a status title and text, a round
 * marker holding an icon or a step number, a connecting line and a spacer view. convert picks the
 * marker background, icon or number, the line color and the spacer height from the record's
 * status. It hides the line under the last row and bolds the text for some statuses. The line's
 * height is set only after layout, once the row's real height is known.
 */
package com.braberel.activity.application.sharecar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.application.sharecar.bean.ApplyDetailBean;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ScreenUtils;

import java.util.List;

public class ApplyDetailInfoAdapter extends RecycleCommonAdapter<ApplyDetailBean> {
    /**
     * The same list reference passed to the super constructor, kept so convert can tell whether
     * position is the last row of the current data.
     */
    private List<ApplyDetailBean> beanList;
    /**
     * Used for drawables and for dp-to-pixel conversion.
     */
    private Context context;

    public ApplyDetailInfoAdapter(Context context, List<ApplyDetailBean> mDatas) {
        super(context, mDatas, R.layout.item_apply_detail);
        this.context = context;
        beanList = mDatas;
    }


    @Override
    public void convert(RecycleCommonViewHolder helper, ApplyDetailBean item, int position) {
        // The text is bound before the layout listener is added, so the measured row height
        // includes this content.
        helper.setText(R.id.tv_status, item.getStatusName());
        helper.setText(R.id.tv_content, item.getText());
        //按条目高度计算竖线高度
        final View view_line = helper.getView(R.id.view_line);
        final View itemView = helper.itemView;
        ViewTreeObserver viewTreeObserver = itemView.getViewTreeObserver();
        // Row height is known only after layout. The listener waits for a non-zero height, removes
        // itself, then sizes the line to 2dp wide and the row height minus 20dp. Example: a 120px
        // row at density 2 gives 120 - 40 = 80px.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int bottomHeight = itemView.getHeight();
                // A zero height means the row is not measured yet, so the listener stays
                // registered for a later layout pass.
                if (bottomHeight != 0) {
                    itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    view_line.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.dp2px(context, 2), bottomHeight - ScreenUtils.dp2px(context, 20)));
                }
            }
        });
        // No step follows the last row, so its connector line is hidden. Both branches set
        // visibility because recycled rows keep the previous value.
        if(position == beanList.size() - 1) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }
        final FrameLayout frame_layout = (FrameLayout) helper.getView(R.id.frame_layout);
        final ImageView iv_flag = (ImageView) helper.getView(R.id.iv_flag);
        TextView tv_step_num = (TextView) helper.getView(R.id.tv_step_num);
        final View view_accent = helper.getView(R.id.view_accent);

        //        -1:正在提交  0:待审批 1:待出车   2:已确认，3:已完成    4：已取消，正在撤销
        //共有状态 5：已拒绝      6:审核中        7已出车
        int status = item.getStatus();
        // The step number is 1-based, so position 0 shows "1". It is set on every row but shown
        // only for statuses 1, 2 and 4.
        tv_step_num.setText(String.valueOf(position + 1));
        // Both marker views are hidden first, so a status matched by no branch below (such as -1)
        // shows neither a flag nor a number.
        iv_flag.setVisibility(View.GONE);
        tv_step_num.setVisibility(View.GONE);
        // Statuses 0, 3, 6 and 7 share one look: orange circle, yes icon, "#FF6C00" line and a
        // 28dp spacer. Branches showing an icon use 28dp and branches showing a number use 50dp.
        if(status == 0) { //待审批
            frame_layout.setBackground(context.getResources().getDrawable(R.drawable.circle_orange_full));
            iv_flag.setVisibility(View.VISIBLE);
            tv_step_num.setVisibility(View.GONE);
            iv_flag.setImageResource(R.mipmap.icon_yes);
            view_line.setBackgroundColor(Color.parseColor("#FF6C00"));
            view_accent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 28)));
        } else if (status == 1) { //待出车
            // Status 1 looks the same as status 4: gray circle, step number shown in "#E3E3E6",
            // same-colored line and a 50dp spacer.
            frame_layout.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_full));
            iv_flag.setVisibility(View.GONE);
            tv_step_num.setVisibility(View.VISIBLE);
            tv_step_num.setTextColor(Color.parseColor("#E3E3E6"));
            view_line.setBackgroundColor(Color.parseColor("#E3E3E6"));
            view_accent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 50)));
        } else if (status == 2) { //已确认待审批状态
            // Status 2 shows the step number, not an icon, with the number and line both in
            // "#FF6C00".
            frame_layout.setBackground(context.getResources().getDrawable(R.drawable.circle_orange_full));
            iv_flag.setVisibility(View.GONE);
            tv_step_num.setVisibility(View.VISIBLE);
            tv_step_num.setTextColor(Color.parseColor("#FF6C00"));
            view_line.setBackgroundColor(Color.parseColor("#FF6C00"));
            view_accent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 50)));
        } else if (status == 3) { //已完成
            frame_layout.setBackground(context.getResources().getDrawable(R.drawable.circle_orange_full));
            iv_flag.setVisibility(View.VISIBLE);
            tv_step_num.setVisibility(View.GONE);
            iv_flag.setImageResource(R.mipmap.icon_yes);
            view_line.setBackgroundColor(Color.parseColor("#FF6C00"));
            view_accent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 28)));

        } else if (status == 4) { //已取消正在撤销
            frame_layout.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_full));
            iv_flag.setVisibility(View.GONE);
            tv_step_num.setVisibility(View.VISIBLE);
            tv_step_num.setTextColor(Color.parseColor("#E3E3E6"));
            view_line.setBackgroundColor(Color.parseColor("#E3E3E6"));
            view_accent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 50)));
        } else if (status == 5) { //已拒绝
            // Status 5 is the only branch using the no icon. It keeps the orange circle but draws
            // the line in "#E3E3E6".
            frame_layout.setBackground(context.getResources().getDrawable(R.drawable.circle_orange_full));
            iv_flag.setVisibility(View.VISIBLE);
            tv_step_num.setVisibility(View.GONE);
            iv_flag.setImageResource(R.mipmap.icon_no);
            view_line.setBackgroundColor(Color.parseColor("#E3E3E6"));
            view_accent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 28)));
        } else if (status == 6) { //已确认审核中
            frame_layout.setBackground(context.getResources().getDrawable(R.drawable.circle_orange_full));
            iv_flag.setVisibility(View.VISIBLE);
            tv_step_num.setVisibility(View.GONE);
            iv_flag.setImageResource(R.mipmap.icon_yes);
            view_line.setBackgroundColor(Color.parseColor("#FF6C00"));
            view_accent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 28)));
        } else if (status == 7) { //已出车状态
            frame_layout.setBackground(context.getResources().getDrawable(R.drawable.circle_orange_full));
            iv_flag.setVisibility(View.VISIBLE);
            tv_step_num.setVisibility(View.GONE);
            iv_flag.setImageResource(R.mipmap.icon_yes);
            view_line.setBackgroundColor(Color.parseColor("#FF6C00"));
            view_accent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 28)));
        }

        TextView tv_status = (TextView) helper.getView(R.id.tv_status);
        TextView tv_content = (TextView) helper.getView(R.id.tv_content);
        // Statuses 2, 5, 6 and 7 are always bold. Status 3 is bold only on the last row, and every
        // other status is normal. Each branch sets the typeface explicitly because recycled
        // TextViews keep the previous row's style.
        if (status == 5  //已拒绝状态 加粗
                || status == 2 //待审批状态加粗
                || status == 6 //待审批状态加粗
                || status == 7) {//已出车状态加粗
            // A null family with a style gives the default typeface in that style.
            tv_status.setTypeface(null, Typeface.BOLD);
            tv_content.setTypeface(null, Typeface.BOLD);
        } else if (status == 3) {//已完成状态，最后一条加粗
            if (position == beanList.size() - 1) {
                tv_status.setTypeface(null, Typeface.BOLD);
                tv_content.setTypeface(null, Typeface.BOLD);
            } else {
                tv_status.setTypeface(null, Typeface.NORMAL);
                tv_content.setTypeface(null, Typeface.NORMAL);
            }
        } else {
            tv_status.setTypeface(null, Typeface.NORMAL);
            tv_content.setTypeface(null, Typeface.NORMAL);
        }

    }

}
