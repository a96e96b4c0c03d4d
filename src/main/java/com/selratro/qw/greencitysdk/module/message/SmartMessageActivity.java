/*
 * Shows stored notify records in a pull-to-refresh list, ten per page. Pulling down resets the
 * page offset and clears the list, and pulling up moves the offset on by ten. Both paths call
 * loadMessages, which queries DBManager, appends the rows, switches between the list and the empty
 * view, and ends the refresh or load-more animation. The message list and the adapter share one
 * ArrayList, so the list is changed in place and the adapter is told afterwards.
 */
package com.selratro.qw.greencitysdk.module.message;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.adapter.NewsAdapter;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.entity.SmartNotifyBean;
import com.selratro.qw.greencitysdk.utils.DBManager;

import java.util.ArrayList;
import java.util.List;

public class SmartMessageActivity extends RxBaseActivity {


    Toolbar mToolbar;
    TextView toolbarTitle;
    SmartRefreshLayout srMessage;
    RecyclerView rvMessage;
    LinearLayout llNoData;
    /**
     * Row offset passed to queryNotifyList; it moves in steps of 10.
     */
    private int offset = 0;
    private List<SmartNotifyBean> messages;
    private NewsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_smart_message;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initLoadingDialog();
    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(FinishClickListener.create(this));
    }

    private void initLoadingDialog() {
        srMessage.autoRefresh();
        // Load more runs only on an explicit pull-up, not when the list scrolls to its end.
        srMessage.setEnableAutoLoadMore(false);
        srMessage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                offset += 10;
                loadMessages();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                // messages must already exist here; initAdapter creates it at the end of
                // initLoadingDialog.
                messages.clear();
                loadMessages();

            }
        });
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();

    }

    private void initAdapter() {
        messages = new ArrayList<>();
        adapter = new NewsAdapter(messages, this);
        rvMessage.setAdapter(adapter);
    }

    private void loadMessages() {
        List<SmartNotifyBean> temp = DBManager.getInstance(this).queryNotifyList(offset);
        if (temp != null && temp.size() > 0) {
            messages.addAll(temp);
        } else {
            // An empty page undoes the step taken by onLoadMore and turns off further load-more.
            // For example, a load at offset 10 that returns no rows sets offset back to 0, so a
            // later load-more asks for 10 again.
            offset -= 10;
            srMessage.setNoMoreData(true);
        }
        // Visibility follows the whole accumulated list, not the last page, so the empty view
        // shows only when nothing has been loaded at all.
        if (messages != null && messages.size() > 0) {
            srMessage.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);

        } else {
            srMessage.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
        // Both finish calls are made because loadMessages serves refresh and load-more alike.
        srMessage.finishRefresh();
        srMessage.finishLoadMore();

    }
}
