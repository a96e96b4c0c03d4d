/*
 * Shows a paged list of bills fetched from a remote service, optionally filtered by type,
 * organisation and month, with pull-to-refresh and load-more. onCreate reads type and orgId from
 * the arguments, and onCreateView builds the list, installs the refresh listener and requests the
 * first page. Pull-to-refresh, a month change and a return from the detail screen with result 1
 * each reset curPage to 1 and the list's page before calling requestData. onLoadMore requests the
 * next page. On success, page 1 replaces the shared infos list that the adapter reads, later pages
 * are appended, and curPage then advances.
 */
package com.braberel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.braberel.R;
import com.braberel.activity.wealth.MyBillDetailActivity;
import com.braberel.adapter.MyBillAdapter;
import com.braberel.domain.MyBillInfo;
import com.braberel.domain.resp.MyBillListResp;
import com.braberel.net.service.JService;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Utils;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.braberel.view.NestedListView;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MyBillFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener {

    FrameLayout all_layout;
    LinearLayout layout;
    UamaRefreshView um_refresh_view;
    View rootView;
    List<MyBillInfo> infos;
    /**
     * Zero means no type filter: requestData sends the type parameter only when this is nonzero.
     */
    int type = 0;
    /**
     * Empty means no month filter; refresh calls equals on it, so it must not be null.
     */
    String selectMonth = "";
    String orgId = "";
    private NestedListView listView;
    private MyBillAdapter adapter;


    /**
     * 是否清除
     */
    private boolean isClear = false;
    /**
     * One-based page number sent to the server. It advances only after a successful response, so a
     * failed load retries the same page.
     */
    int curPage = 1;


    /**
     * Puts type and orgId into the arguments so they survive re-creation; onCreate reads them
     * back.
     */
    public static MyBillFragment newInstance(int type, String orgId) {
        MyBillFragment newFragment = new MyBillFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("orgId", orgId);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            // getString returns null when the key is absent; requestData uses TextUtils.isEmpty,
            // which treats null like an empty string.
            orgId = bundle.getString("orgId");
        }
    }


    /**
     * Builds the query from the current state: curPage and a page size of 20 are always sent, and
     * the filters only when set. For example, curPage 2, type 0, an empty month and orgId "x" give
     * {curPage=2, pageSize=20, orgId=x}.
     */
    public void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put("curPage", String.valueOf(curPage));
        params.put("pageSize", "20");
        if (!TextUtils.isEmpty(orgId))
            params.put("orgId", orgId);
        if (type != 0)
            params.put("type", type + "");
        if (!TextUtils.isEmpty(selectMonth))
            params.put("month", selectMonth);
        final JService mJService = RetrofitManager.createService(JService.class);
        AdvancedRetrofitHelper.enqueue(
                this, mJService.getMyBillList(params), new SimpleRetrofitCallback<MyBillListResp>() {
                    @Override
                    public void onSuccess(Call<MyBillListResp> call, MyBillListResp result) {
                        // The server's hasMore flag decides whether scrolling to the end may
                        // trigger another onLoadMore.
                        listView.setCanLoadMore(result.getData().getPageResult().isHasMore());
                        // On the first page the old rows are dropped, so a reload does not
                        // duplicate entries.
                        if (curPage == 1) {
                            infos.clear();
                        }
                        List<MyBillInfo> resultList = result.getData().getResultList();
                        MyBillInfo info;
                        for (int i = 0; i < resultList.size(); i++) {
                            info = resultList.get(i);
                            infos.add(info);
                        }

                        // The empty placeholder is checked after merging, so it shows only when no
                        // rows are held at all.
                        if (infos.size() == 0) {
                            ViewUtils.addView(mActivity, all_layout, layout, R.mipmap.no_data_view, R.string.placeholder_no_bill);
                        } else {
                            ViewUtils.removeView(all_layout, layout);
                        }

                        loadComplete();
                        // Advanced after the list is updated, so the next onLoadMore asks for the
                        // following page.
                        curPage++;
                    }

                    @Override
                    public void onError(Call<MyBillListResp> call, String errorCode, String msg) {
                        // Releases the load-more footer without advancing curPage.
                        listView.onLoadMoreComplete();
                        if (!TextUtils.isEmpty(msg)) {
                            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onEnd(Call<MyBillListResp> call) {
                        // Runs after both success and error, so the refresh spinner always stops.
                        um_refresh_view.refreshComplete();
                    }
                }
        );
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_bill_list, container,
                false);
        all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
        // Inflated without a parent; ViewUtils adds it to all_layout or removes it depending on
        // whether any rows exist.
        layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
        // The adapter receives this same list instance, which requestData changes in place before
        // notifyDataSetChanged.
        infos = new ArrayList<MyBillInfo>();
        adapter = new MyBillAdapter(mActivity, infos);
        // Must run after rootView is assigned, because initRefresh looks up the refresh view
        // inside it.
        initRefresh();
        listView = (NestedListView) rootView.findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Ignores clicks with a negative id and clicks made while the list is empty.
                if (id < 0 || infos.size() == 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("billId", infos.get(position).getBillId());
                bundle.putInt("type", infos.get(position).getSpecialType());
                qStartActivity(MyBillDetailActivity.class, bundle);
                LotuseeAndUmengUtils.onEvent(mActivity,
                        "My_ServerOrder_detail");
                LotuseeAndUmengUtils.onV40MapEvent(mActivity, "mine_my_bill_item_click",
                        "billId", infos.get(position).getBillId(),
                        "billType", Utils.getBillType(infos.get(position).getType(), infos.get(position).getSpecialType()));
            }
        });

        isClear = true;
        curPage = 1;
        requestData();

        return rootView;
    }

    private void initRefresh() {
        um_refresh_view = (UamaRefreshView) rootView.findViewById(R.id.um_refresh_view);
        um_refresh_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isClear = true;
                listView.resetPage();
                curPage = 1;
                requestData();
            }
        });
    }

    /**
     * Reloads only when the month actually changes; for example, refresh("") right after creation
     * does nothing.
     */
    public void refresh(String month) {
        if (!selectMonth.equals(month)) {
            selectMonth = month;
            isClear = true;
            listView.resetPage();
            curPage = 1;
            requestData();
        }
    }

    @Override
    protected void requestFailure(int cmd, String errMsg) {
        super.requestFailure(cmd, errMsg);
        // Failures reported through the base class also stop the refresh spinner.
        um_refresh_view.refreshComplete();
    }

    private void loadComplete() {
        listView.addPage();
        adapter.notifyDataSetChanged();
        // Only reloads jump back to the top; a load-more keeps the scroll position.
        if (isClear) {
            listView.setSelection(0);
        }
        listView.onLoadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        // curPage is left unchanged, so the request fetches the page after the last one loaded.
        isClear = false;
        requestData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 with result code 1 reloads the list from page 1.
        if (requestCode == 10 && resultCode == 1) {
            isClear = true;
            listView.resetPage();
            curPage = 1;
            requestData();
        }
    }
}
