/*
 * Shows a group-buy order's progress: the leader's name, how many members have joined and how many
 * are still needed, and a row of member portraits. setGoupBookData fills these from a
 * ServerOrderGroupBookInfo. The views it fills are looked up only in the two-argument constructor.
 */
package com.belvabex.xflc.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.utils.StringUtils;
import com.belvabex.common.entity.ServerOrderGroupBookInfo;
import com.belvabex.common.utils.CollectionUtils;

import widget.ListPortraitView;

public class OrderGroupBookView extends LinearLayout {
    TextView tvCommanderName;
    ListPortraitView lpv_group_book_detail;
    TextView tvGroupBookInfo;
    Context context;

    public OrderGroupBookView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderGroupBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.my_order_group_book_info, this, false);
        tvCommanderName = view.findViewById(R.id.tv_commander_name);
        lpv_group_book_detail = view.findViewById(R.id.lpv_group_book_detail);
        tvGroupBookInfo = view.findViewById(R.id.tv_group_book_info);
        addView(view);
    }

    public void setGoupBookData(ServerOrderGroupBookInfo serverOrderGroupBookInfo) {
        if(CollectionUtils.hasData(serverOrderGroupBookInfo.getUserInfoList())) {
            // The first entry of the user list is treated as the leader.
            ServerOrderGroupBookInfo.UserInfoListBean commander = serverOrderGroupBookInfo.getUserInfoList().get(0);
            tvCommanderName.setText(StringUtils.newString(commander.getNickname()));
            // Example: a maxMemberCount of 5 and a memberCount of 3 give needs = 2, and the format
            // string receives 3 and 2 in that order.
            int needs = serverOrderGroupBookInfo.getMaxMemberCount() - serverOrderGroupBookInfo.getMemberCount();
            tvGroupBookInfo.setText(String.format(context.getString(R.string.has_jioned_in_and_need_people), serverOrderGroupBookInfo.getMemberCount(), needs));
            lpv_group_book_detail.setVisibility(VISIBLE);
            lpv_group_book_detail.setGroupBookList(serverOrderGroupBookInfo.getUserInfoList());
        } else {
            // With an empty list only the portrait row is hidden; the leader name and the joined
            // text keep their previous values.
            lpv_group_book_detail.setVisibility(GONE);
        }
    }
}
