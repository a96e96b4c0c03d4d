/*
 * Fills each notice-type row with its latest title, time, unread badge, type label and icon,
 * taking the label and icon from NoticeConstant. Tapping a row clears that type's unread count on
 * the data item and redraws the list. It then opens the per-type list screen with the type code
 * and label, and records a click event carrying the label.
 */
package com.belvabex.xflc.message.notice;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.braberel.R;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.message.bean.NoticeTypeInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeListAdapter extends RecycleCommonAdapter<NoticeTypeInfo>{

    /**
     * Rows use the message_item_notice_type layout, so every id read in convert must exist there.
     */
    public NoticeListAdapter(Context context, List<NoticeTypeInfo> mDatas) {
        super(context, mDatas, R.layout.message_item_notice_type);
    }

    @Override
    public void convert(RecycleCommonViewHolder helper, final NoticeTypeInfo item, int position) {
        helper.setText(R.id.notice_last_content_tv, item.getNoticeTitle());
        helper.setText(R.id.notice_time_tv, item.getLatestTime());
        // The else branch matters because a recycled row may still show the badge of an earlier
        // item.
        if(item.getNoticeNum() > 0){
            helper.getView(R.id.notice_new_number_tv).setVisibility(View.VISIBLE);
            // Appending "" turns the count into text, so 3 becomes "3".
            helper.setText(R.id.notice_new_number_tv, item.getNoticeNum() + "");
        }else{
            helper.getView(R.id.notice_new_number_tv).setVisibility(View.GONE);
        }

        UamaImageView imageView = (UamaImageView) helper.getView(R.id.notice_type_img);
        helper.setText(R.id.notice_type_tv, NoticeConstant.getTypeValue(item.getNoticeType()));
        imageView.setImage(NoticeConstant.getTypeIcon(item.getNoticeType()));
        helper.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                Bundle bundle = new Bundle();
                bundle.putInt("noticeType", item.getNoticeType());
                bundle.putString("title", NoticeConstant.getTypeValue(item.getNoticeType()));
                // Clearing the count before notifyDataSetChanged hides the badge at once, without
                // waiting for the next list request.
                item.setNoticeNum(0);
                // 点击信息后刷新列表
                notifyDataSetChanged();
                // Opens the screen registered under this route, passing the type code and its
                // label as title.
                ArouterUtils.startActivity("/uama_main/NoticeTypeListActivity", bundle);
                //用友盟的方式 记录用户点击的按钮
                HashMap<String, String> mapParam = new HashMap<>();
                mapParam.put("noticeType", NoticeConstant.getTypeValue(item.getNoticeType()));// 消息名称
                LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_message_notice_type_click", mapParam);
            }
        });
    }
}
