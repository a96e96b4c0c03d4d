/*
 * Binds FocusBean news items into a list grouped by date. For each row, convert shows the date
 * header only when the item's calendar day differs from the previous item's, so grouping depends
 * on the list already being ordered by time. The header shows a "today" label or the day and month
 * taken from intime, and the image appears only when there is a URL. A click parses skipData as
 * JSON and routes to the page it describes. The date helpers parse "yyyy-MM-dd HH:mm:ss" text and
 * return "" on any failure.
 */
package com.belvabex.xflc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.braberel.R;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.utils.OperateRouterUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TabloidAdapter extends RecycleCommonAdapter<FocusBean> {

    /**
     * Holds the same list reference passed to the base adapter, so the position-1 lookup reads the
     * adapter's own data.
     */
    private List<FocusBean> focusBeanList;
    private Context context;

    public TabloidAdapter(Context context, List<FocusBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.context = context;
        focusBeanList = mDatas;
    }

    @Override
    public void convert(RecycleCommonViewHolder helper, final FocusBean item, int position) {
        //日期分组
        if(position > 0 && getDate(item.getIntime()).endsWith(getDate(focusBeanList.get(position-1).getIntime()))) {
            helper.getView(R.id.ll_tabloid_time_group).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.ll_tabloid_time_group).setVisibility(View.VISIBLE);
        }

        // Whether an item counts as today comes from the bean, not from parsing intime here. The
        // month field is blanked so a recycled row shows no old value.
        if(item.isToday()) {
            helper.setText(R.id.tv_tabloid_item_day, context.getString(R.string.tabloid_today))
                    .setText(R.id.tv_tabloid_item_month, "");
        } else {
            helper.setText(R.id.tv_tabloid_item_day, getDateDay(item.getIntime()))
                    .setText(R.id.tv_tabloid_item_month, getDateMonth(item.getIntime()) + context.getString(R.string.tabloid_month));
        }

        helper.setText(R.id.tv_tabloid_item_content, item.getNewTitle())
                .setUamaImage(R.id.uiv_tabloid_item, item.getNewsUrl());
        // TextUtils.isEmpty also treats null as empty, so a missing URL hides the image.
        helper.setViewVisible(R.id.uiv_tabloid_item, !TextUtils.isEmpty(item.getNewsUrl()));

        helper.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                Gson gson = new Gson();
                CommonJumpBean commonJumpBean = null;
                try {
                    // Gson returns null for null or empty input. Malformed JSON throws
                    // JsonSyntaxException, a subclass of JsonParseException, which is caught here,
                    // leaving the bean null and skipping navigation.
                    commonJumpBean = gson.fromJson(item.getSkipData(), CommonJumpBean.class);
                } catch (JsonParseException e) {
                    Log.i("ailee", "skipData parse failed", e);
                }
                if (commonJumpBean != null) {
                    // The title is put onto the parsed bean and re-serialized, so the router
                    // receives it as the share title.
                    commonJumpBean.setShareTitle(item.getTitle());
                    OperateRouterUtils.goOperatePage(context, gson.toJson(commonJumpBean));
                }

                // The analytics event fires on every click, even when parsing failed and no page
                // was opened.
                LotuseeAndUmengUtils.onV40MapEvent(context, "tabloid_list_detail_click", "tabloidId", item.getFocusDetailId(),
                        "taloidName", item.getTitle());
            }
        });
    }

    private String getDateDay(String intime) {
        try {
            // Parsing and then re-formatting normalizes the text to the fixed pattern, so
            // characters 8–10 are always the two-digit day.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = formatter.parse(intime);
            return formatter.format(date).substring(8,10);
        } catch (Exception e) {
            Log.i("ailee", e.getMessage());
            return "";
        }
    }

    private String getDateMonth(String intime) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = formatter.parse(intime);
            // In the same normalized pattern, characters 5–7 are the two-digit month.
            return formatter.format(date).substring(5,7);
        } catch (Exception e) {
            Log.i("ailee", e.getMessage());
            return "";
        }
    }

    private String getDate(String intime) {
        try {
            // Only the date part is kept, so two items from the same day but at different times
            // compare equal in convert.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = formatter.parse(intime);
            return formatter.format(date);
        } catch (Exception e) {
            Log.i("ailee", e.getMessage());
            return "";
        }
    }
}
