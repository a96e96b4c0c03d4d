package com.belvabex.setting.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.setting.R;
import com.belvabex.setting.bean.FeedbackInfo;

import java.util.List;

/**
 * The feedback history: what was written (after its type), when, and whether it has been replied
 * to. A tap opens the detail (GiveOfferActivity).
 */
public class MineSettingFeedbackAdapter extends BaseQuickAdapter<FeedbackInfo> {
    private Context context;

    public MineSettingFeedbackAdapter(Context context, List<FeedbackInfo> data) {
        super(0, data);
        this.context = context;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        float density = ctx.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        LinearLayout row = new LinearLayout(ctx);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        row.setPadding(padding, padding, padding, padding);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = (int) density;
        row.setLayoutParams(params);
        TextView content = new TextView(ctx);
        content.setId(R.id.tv_feedback_content);
        content.setTextColor(Color.parseColor("#333333"));
        content.setTextSize(15);
        content.setMaxLines(2);
        content.setEllipsize(TextUtils.TruncateAt.END);
        row.addView(content);
        LinearLayout bottom = new LinearLayout(ctx);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setPadding(0, (int) (8 * density), 0, 0);
        TextView date = new TextView(ctx);
        date.setId(R.id.tv_feedback_date);
        date.setTextColor(Color.parseColor("#999999"));
        date.setTextSize(12);
        bottom.addView(date, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView reply = new TextView(ctx);
        reply.setId(R.id.tv_reply_date);
        reply.setTextSize(12);
        bottom.addView(reply);
        row.addView(bottom);
        return new BaseViewHolder(row);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackInfo item) {
        String type = typeLabel(item.getAdviceTypeDetail());
        helper.setText(R.id.tv_feedback_content, type + (item.getSuggestion() == null ? "" : item.getSuggestion()));
        helper.setText(R.id.tv_feedback_date, item.getIntime() == null ? "" : item.getIntime());
        boolean replied = !TextUtils.isEmpty(item.getReply());
        helper.setText(R.id.tv_reply_date, replied ? "已回复" : "待回复");
        helper.setTextColor(R.id.tv_reply_date, Color.parseColor(replied ? "#00A862" : "#999999"));
    }

    /** Same labels as the detail screen: types 1 to 3 in '#', anything else none. */
    private String typeLabel(int type) {
        switch (type) {
            case 1:
                return "#" + context.getString(R.string.mine_setting_feedback_type_function) + "#";
            case 2:
                return "#" + context.getString(R.string.mine_setting_feedback_type_new_feature) + "#";
            case 3:
                return "#" + context.getString(R.string.common_other) + "#";
            default:
                return "";
        }
    }
}
