/*
 * Lists the members of a group-buying order on a big-title page. initialized reads the group info
 * passed under the intent extra "orderGroupBookInfo" and copies its member list into the adapter's
 * backing list. It then binds one row per member, showing avatar, nickname and community, with the
 * commander icon visible on the first row only.
 */
package com.belvabex.xflc.order;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.entity.ServerOrderGroupBookInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class GroupBookingMembersActivity extends NormalBigTitleActivity {
    @BindView(R.id.recycle_members)
    RecyclerView refreshRecyclerView;
    /**
     * Backing list handed to the adapter; it stays empty when no group info arrives.
     */
    private List<ServerOrderGroupBookInfo.UserInfoListBean> userInfos = new ArrayList<>();
    private RecycleCommonAdapter mAdapter;
    private ServerOrderGroupBookInfo orderGroupBookInfo;

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_group_book_members;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.member_list);
    }

    @Override
    protected void initialized() {
        orderGroupBookInfo = (ServerOrderGroupBookInfo) getIntent().getSerializableExtra("orderGroupBookInfo");
        // Without the extra the page still builds, just with no rows.
        if (orderGroupBookInfo != null) {
            userInfos.addAll(orderGroupBookInfo.getUserInfoList());
        }
        RefreshLinearLayoutManager layoutManager = new RefreshLinearLayoutManager(AppUtils.getAppContext());
        refreshRecyclerView.setLayoutManager(layoutManager);
        refreshRecyclerView.setAdapter(mAdapter = new RecycleCommonAdapter<ServerOrderGroupBookInfo.UserInfoListBean>(AppUtils.getAppContext(), userInfos, R.layout.item_group_book_member) {
            @Override
            public void convert(RecycleCommonViewHolder helper, ServerOrderGroupBookInfo.UserInfoListBean item, int position) {
                UamaImageView headView = (UamaImageView) helper.getView(R.id.iv_userhead);
                headView.setImage(item.getHeadPicName());
                helper.setText(R.id.tv_nickname, item.getNickname());
                // Only position 0 shows the commander icon, so the order of the server's member
                // list decides who is marked.
                helper.setViewVisible(R.id.tv_commander_icon, position == 0);

                helper.setText(R.id.tv_local_community, item.getCommunityName());
            }
        });
    }
}
