/*
 * Shows a paged list of work rooms for a type passed in at creation, and lets the user follow or
 * unfollow a room. Pages of 20 come from a Retrofit query: pull-to-refresh restarts at page one,
 * the adapter's load-more asks for the next page, and infos keeps the loaded items in row order.
 * Follow toggles go through the base fragment's post and requestSuccess path, joined by the
 * position field, which holds the row being changed. The fragment is also the adapter's
 * Neibourlisten and passes open-state values on to its own dataListener.
 */
package com.braberel.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.neighbour.api.NeighbourApiService;
import com.braberel.adapter.WorkRoomListAdapter;
import com.braberel.domain.WorkRoomInfo;
import com.braberel.listen.Neibourlisten;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.ViewUtils;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Desc 工作室列表
 */
public class WorkRoomFragment extends BaseFragment implements Neibourlisten {

    private RecyclerView refreshRecyclerView;
    private UamaRefreshView uamaRefreshView;
    /**
     * Work rooms loaded so far, in row order; indexes from the adapter, the confirm dialog and
     * activity results are looked up here.
     */
    ArrayList<WorkRoomInfo> infos;
    private WorkRoomListAdapter recycleListAdapter;
    private View rootView;
    /**
     * Outer listener that receives the open-state value through prised; cleared when the view is
     * destroyed, and every call site checks it for null.
     */
    private Neibourlisten dataListener;
    /**
     * List category read from the arguments; stays -1 when no arguments were set, and is sent as
     * the type query parameter.
     */
    int type = -1;

    public Neibourlisten getDataListener() {
        return dataListener;
    }

    public void setDataListener(Neibourlisten dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Next page to request; reset to 1 on refresh and advanced after every successful response,
     * even one without a list.
     */
    int curPage = 1;

    /**
     * Stores the type in the arguments so onCreate can read it back, including after the system
     * recreates the fragment.
     */
    public static WorkRoomFragment newInstance(int type) {
        WorkRoomFragment newFragment = new WorkRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onDestroyView() {
        // Called once the view is torn down. The receiver is registered in init, which runs only
        // when rootView is first created, so it is unregistered in onDestroy with the matching activity.
        super.onDestroyView();
        if (dataListener != null) {
            dataListener = null;
        }
        ((ViewGroup) rootView.getParent()).removeView(rootView);

    }

    @Override
    public void onDestroy() {
        // rootView is non-null only after init has run, which is where the receiver was
        // registered.
        if (rootView != null) {
            mActivity.unregisterReceiver(mRefreshBroadcastReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up once per fragment instance; later calls reuse it and
        // keep the loaded list.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.neighbours_workroom_fragment, container, false);
            init();
        }
        return rootView;

    }

    private void init() {
        all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
        // Empty-state view, added over all_layout when a page comes back empty or fails and
        // removed once rows arrive.
        layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.no_show, null);
        infos = new ArrayList<>();
        refreshRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        setAdapter();
        // infos was just created, so the first page is requested as soon as the view is built.
        if (infos.size() == 0) {
            loadData(true);
        }
        registBroad();
    }


    private LinearLayout layout;
    private FrameLayout all_layout;

    private void setAdapter() {


        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty; loadData fills it with setNewData on refresh and
        // notifyDataChangedAfterLoadMore on later pages.
        recycleListAdapter = new WorkRoomListAdapter(new ArrayList<>(), 0);
        // Type 0 lists give the adapter the type "1"; other types leave it unset here.
        if (type == 0) {
            recycleListAdapter.setType("1");
        }
        // Row actions from the adapter come back to prised for a follow toggle and sendMsg to open
        // a room.
        recycleListAdapter.setDataListener(this);
        // Page size 20 matches the pageSize sent in loadData.
        recycleListAdapter.openLoadMore(20, true);
        recycleListAdapter.setOnLoadMoreListener(() -> loadData(false));
        refreshRecyclerView.setAdapter(recycleListAdapter);
        uamaRefreshView = (UamaRefreshView) rootView.findViewById(R.id.uamaRefreshView);
        uamaRefreshView.setOnRefreshListener(() -> loadData(true));


    }

    /**
     * Open-state string taken from the first item of the last non-empty page.
     */
    public String isOpenWorkRoom;

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadData(boolean refresh) {


        // A refresh restarts paging and empties infos before the request, so infos stays empty if
        // the first page fails.
        if (refresh) {
            curPage = 1;
            infos.clear();
        }
        Map<String, String> params = new HashMap<>();
        params.put("curPage", String.valueOf(curPage));
        params.put("pageSize", "20");
        // type is sent as text, e.g. -1 becomes "-1".
        params.put("type", "" + type);
        AdvancedRetrofitHelper.enqueue(
                this, RetrofitManager.createService(NeighbourApiService.class).queryWorkRoomList(params), new SimpleRetrofitCallback<SimplePagedListResp<WorkRoomInfo>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<WorkRoomInfo>> call, SimplePagedListResp<WorkRoomInfo> result) {
                        curPage++;
                        if (result != null && result.getData() != null && result.getData().getResultList() != null) {

                            List<WorkRoomInfo> list = result.getData().getResultList();
                            if (list != null && list.size() > 0) {
                                // The first row's open flag is converted to an int and forwarded;
                                // an empty page reports 0 instead.
                                isOpenWorkRoom = list.get(0).getIsOpenWorkRoom();
                                if (dataListener != null) {
                                    dataListener.prised(StringUtils.String2Int(isOpenWorkRoom));
                                }
                            } else {
                                if (dataListener != null) {
                                    dataListener.prised(0);
                                }
                            }
                            infos.addAll(list);
                            if (refresh) {
                                // On refresh the adapter receives the page list; an empty first
                                // page shows the empty view and returns before the removal below.
                                recycleListAdapter.setNewData(list);
                                if (list.size() == 0) {
                                    ViewUtils.addView(mActivity, all_layout, layout, R.mipmap.no_data_view, R.string.no_data_default_message);
                                    return;
                                }

                            } else {
                                // hasMore falls back to false when the page result is missing.
                                recycleListAdapter.notifyDataChangedAfterLoadMore(list, result.getData().getPageResult() != null ? result.getData().getPageResult().isHasMore() : false);
                            }

                            ViewUtils.removeView(all_layout, layout);

                        } else {
                            // With no data object or list, the empty view is shown and the adapter
                            // keeps what it had.
                            ViewUtils.addView(mActivity, all_layout, layout, R.mipmap.no_data_view, R.string.no_data_default_message);
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<WorkRoomInfo>> call, String code, String msg) {
                        ToastUtil.show(mActivity, msg);
                        // A failed refresh empties the adapter to match the cleared infos; a
                        // failed later page reports no new items with hasMore false.
                        if (refresh) {
                            recycleListAdapter.setNewData(new ArrayList<>());
                            ViewUtils.addView(mActivity, all_layout, layout, R.mipmap.no_data_view, R.string.no_data_default_message);
                        } else {
                            recycleListAdapter.notifyDataChangedAfterLoadMore(new ArrayList<>(), false);
                        }
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<WorkRoomInfo>> call) {
                        // Runs after success or error, so the refresh indicator stops either way.
                        if (uamaRefreshView != null){
                            uamaRefreshView.refreshComplete();
                        }

                    }
                });

    }


    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // This broadcast does not reload the list; it only sends the value 1 to dataListener.
            if (intent.getAction().equals("action.refreshList")) {
                if (dataListener != null) {
                    dataListener.prised(1);

                }
            }
        }
    };


    @Override
    protected boolean requestSuccess(JSONObject jsonObject, String actionName) {
        if (super.requestSuccess(jsonObject, actionName)) {
            if (actionName.equals(UrlConstants.fomatUrl("scNeighborGroupActionV36!focusWorkRoom"))) {

                WorkRoomInfo workRoomInfo = infos.get(position);
                String newFanscount;
                // Flips the follow flag locally and moves the fan count by one: a room not
                // followed becomes followed with one more fan, a followed one loses one.
                if (workRoomInfo.getIsFocus() == 0) {
                    newFanscount = StringUtils.addOne(workRoomInfo.getFansCount());
                    infos.get(position).setIsFocus(1);
                    infos.get(position).setFansCount(newFanscount);
                } else {
                    newFanscount = StringUtils.minusOne(workRoomInfo.getFansCount());
                    infos.get(position).setIsFocus(0);
                    infos.get(position).setFansCount(newFanscount);
                }

                recycleListAdapter.setNewData(infos);


            }
        }
        // The refresh indicator is stopped for every response, whether the action matched or not.
        uamaRefreshView.refreshComplete();
        return false;
    }

    @Override
    public void prised(final int pos) {
        // Returns early when the address-review check shows its message, so nothing is logged or
        // sent.
        if (AppUtils.isShowAddressExamineToast(mActivity)) {
            return;
        }
        HashMap<String, String> map = MapUtils.getHashMap();
        map.put("workroomId", StringUtils.newString(infos.get(pos).getWorkRoomId()));
        map.put("workroomName", StringUtils.newString(infos.get(pos).getWorkRoomName()));
        map.put("communityId", PreferenceUtils.getCommunityId());
        // status in the analytics event is the state asked for: "0" to unfollow, "1" to follow.
        // Unfollowing waits for the dialog's confirm button; following is sent at once.
        if (infos.get(pos).getIsFocus() == 1) {
            map.put("status", "0");
            LotuseeAndUmengUtils.onV40MapEvent(getContext(), "neighbor_workroom_list_focus", map);

            android.support.v7.app.AlertDialog.Builder builder = new UMAlertDialog.UMBuilder(getContext()).setNegativeButtonStr(getString(R.string.neighbour_publish_no_open_cancel))
                    .setPositiveButton(R.string.cancel_focus,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface v, int which) {
                                    togggleRelation(pos);


                                }
                            }
                    )
                    .setMessage(R.string.cancel_focus_or_not);
            builder.show();

        } else {
            map.put("status", "1");
            LotuseeAndUmengUtils.onV40MapEvent(getContext(), "neighbor_workroom_list_focus", map);
            togggleRelation(pos);

        }

    }

    /**
     * Row of the pending follow request; set before post and read in requestSuccess, so a second
     * request sent before the first answers replaces it.
     */
    private int position;

    private void togggleRelation(int pos) {
        // Nothing is sent unless both the login and identity checks pass.
        if (RolesUtil.loginInterceptor(mActivity) && RolesUtil.hasIdentity(getContext())) {
            this.position = pos;
            RequestParams params = new RequestParams();
            addCommonParams(params);
            params.put("workRoomId", infos.get(this.position).getWorkRoomId());
            // type carries the row's current isFocus value; the local flag changes only when the
            // response reaches requestSuccess.
            params.put("type", infos.get(this.position).getIsFocus());
            post(UrlConstants.fomatUrl("scNeighborGroupActionV36!focusWorkRoom"), params);
        }

    }

    @Override
    public void sendMsg(int position) {
        // Guards a negative index and an empty list before infos is read.
        if (position < 0 || infos.size() == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("workRoomId", infos.get(position).getWorkRoomId());
        bundle.putInt("position", position);
        // Request code 102 is matched in onActivityResult, and position goes along so the result
        // can find its row.
        ArouterUtils.startActivityForResult("/uama_neighbours/MyWorkRoomActivity", bundle, getActivity(), 102);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 && data != null) {
            // Missing extras default to row 0 and not followed; an index outside infos is ignored.
            int pos = data.getIntExtra("position", 0);
            int isFocus = data.getIntExtra("isFocus", 0);
            if (pos < 0 || pos >= infos.size()) {
                return;
            }
            infos.get(pos).setIsFocus(isFocus);
            recycleListAdapter.setNewData(infos);

        }

    }


    /**
     * Called once from init; the receiver is removed in onDestroy.
     */
    private void registBroad() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("action.refreshList");
        mActivity.registerReceiver(mRefreshBroadcastReceiver, mFilter);
    }
}
