/*
 * Shows the notice types with unread counts, with pull-to-refresh and an empty-state view. Once
 * injection has set the presenter, initialized builds the adapter over dataList and requests the
 * list with a loading indicator. The presenter answers through showData, showNoData, showMessage,
 * showLoading and hideLoading. A pull refresh reloads the list and posts an UpdateNumEvent on the
 * EventBus. dataList is changed in place and each change is followed by notifyDataSetChanged.
 */
package com.belvabex.xflc.message.notice;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.view.DividerItemDecoration;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.xflc.message.bean.NoticeTypeInfo;
import com.belvabex.xflc.message.bus.UpdateNumEvent;
import com.belvabex.xflc.message.di.DaggerMessageComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoticeMainFragment extends MBaseFragment<NoticeContract.View, NoticePresenter> implements NoticeContract.View {

    @BindView(com.belvabex.base.R.id.recycle_view)
    RecyclerView recycleView;

    @BindView(R.id.refresh_view)
    UamaRefreshView refreshView;

    @BindView(R.id.no_data_view)
    LoadView noDataView;

    private List<NoticeTypeInfo> dataList;

    public static NoticeMainFragment newInstance() {
        return new NoticeMainFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void initInject() {
        // No module is set, so the Builder's default MessageApiModule supplies the API service;
        // mPresenter must be set this way before initialized calls it.
        DaggerMessageComponent.builder()
                .build()

                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_fragment_notice_main;
    }

    @Override
    protected void initialized() {
        // showData and setAllRead edit this object in place and then notify the adapter, so it
        // must stay the list given to the adapter.
        dataList = new ArrayList<>();


        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        final NoticeListAdapter adapter = new NoticeListAdapter(getContext(), dataList);
        recycleView.addItemDecoration(new DividerItemDecoration(getContext(), 1, R.drawable.common_divide_line));
        recycleView.setAdapter(adapter);

        refreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // false skips showLoading; hideLoading still runs when the request ends.
                mPresenter.requestList(false);
                // 请求主页信息更新
                postUpdateNumEvent();
            }
        });

        // The first load passes true, so the refresh indicator stays on until the request's onEnd
        // hides it.
        mPresenter.requestList(true);
    }

    /**
     * Zeroes each type's unread count locally, with no server call, and does nothing if
     * initialized has not yet created the list.
     */
    public void setAllRead() {
        if (dataList != null) {
            for (NoticeTypeInfo typeInfo : dataList) {
                typeInfo.setNoticeNum(0);
            }
            recycleView.getAdapter().notifyDataSetChanged();
        }
    }

    private void postUpdateNumEvent() {
        EventBus.getDefault().post(new UpdateNumEvent());
    }

    @Override
    public void showData(List<NoticeTypeInfo> dataList) {
        // A null or empty list returns without touching the views, so the earlier rows stay; the
        // presenter calls showNoData for that case instead.
        if (dataList != null && dataList.size() >= 1) {
            this.dataList.clear();
            this.dataList.addAll(dataList);
            recycleView.getAdapter().notifyDataSetChanged();
            noDataView.setVisibility(View.GONE);
            recycleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoData() {
        noDataView.setVisibility(View.VISIBLE);
        noDataView.loadCompleteNoData(R.mipmap.no_message_view);
        // showData undoes both visibility changes once rows arrive.
        recycleView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        refreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshView.setRefreshing(false);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(mContext, msg);
    }
}
