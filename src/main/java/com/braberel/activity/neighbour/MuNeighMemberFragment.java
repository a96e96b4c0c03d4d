package com.braberel.activity.neighbour;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.adapter.MuNeighMemberAdapter;
import com.braberel.adapter.MuNeighMemberAdapter1;
import com.braberel.domain.MuNeighMemberInfo;
import com.braberel.fragment.BaseFragment;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.ViewUtils;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.utils.PageParamsUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Member list of one neighbour club. When type is 1 it shows joined members through
 * MuNeighMemberAdapter1, where the role can be toggled or a member removed; otherwise it shows
 * pending applications through MuNeighMemberAdapter, which can be allowed or refused.
 */
public class MuNeighMemberFragment extends BaseFragment implements MuNeighMemberAdapter.MuNeighListen, MuNeighMemberAdapter1.MuNeighListenMen {

    private Context mContext;
    RefreshRecyclerView refreshRecyclerView;
    UamaRefreshView refreshView;
    MuNeighMemberAdapter adapter;
    MuNeighMemberAdapter1 adapter1;
    ArrayList<MuNeighMemberInfo> infos;
    int type = -1;
    private View rootView;
    FrameLayout all_layout;
    LinearLayout layout;
    private PageParamsUtils pageParamsUtils;
    private String page;


    /**
     * All arguments go into the Bundle so they survive the fragment being recreated; onCreate
     * reads them back under the same keys.
     */
    public static MuNeighMemberFragment newInstance(int type, String neighborClubId, String myRole, String onJoin, String page ) {
        MuNeighMemberFragment newFragment = new MuNeighMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("neighborClubId", neighborClubId);
        bundle.putString("myRole",myRole);
        bundle.putString("onJoin",onJoin);
        bundle.putString("page",page);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    private String neighborClubId;
    private String myRole;
    private String onJoin;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();

        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            neighborClubId = args.getString("neighborClubId");
            myRole = args.getString("myRole");
            onJoin = args.getString("onJoin");
            page = args.getString("page");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.neighbours_member_list, container, false);

        all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);

        // The empty-state view is inflated once here and added or removed by updateData, so it is
        // never attached twice.
        layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);

        infos = new ArrayList<>();

        // The pager is kept across view re-creation, so a recreated view continues from the
        // current page unless a refresh resets it.
        if (pageParamsUtils == null) pageParamsUtils = new PageParamsUtils();
        initRefresh();

        refreshRecyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.recyclerView);
        refreshRecyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));

        if (type == 1) {
            adapter1 = new MuNeighMemberAdapter1(mContext, infos,myRole,onJoin);
            adapter1.setDataListener(this);
            adapter1.setPage(page);
            refreshRecyclerView.setAdapter(adapter1);
        } else {
            adapter = new MuNeighMemberAdapter(mContext, infos);
            adapter.setDataListener(this);
            refreshRecyclerView.setAdapter(adapter);
        }

        addLoadMoreListener();

        // The first load replaces the list rather than appending to it.
        isClear = true;
        requestData(true);
        return rootView;
    }

    private void initRefresh() {
        this.refreshView = (UamaRefreshView) rootView.findViewById(com.belvabex.base.R.id.refresh_layout);
        this.refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh must clear the list and go back to page one before requesting,
                // or the fresh first page would be appended to the old rows.
                isClear = true;
                pageParamsUtils.resetPage();
                requestData(false);
            }
        });
    }


    private void requestData(boolean isProgren) {
        RequestParams params = new RequestParams();
        addCommonParams(params);

        // The server receives the list type as isCheck, so the same fragment type picks members or
        // applications.
        params.put("isCheck", "" + type);
        params.put("neighborClubId", neighborClubId);
        pageParamsUtils.addPageParams(params);

        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!queryNeighborClubMembers"), params, isProgren);
    }

    @Override
    protected boolean requestSuccess(JSONObject json, String url) {
        if (super.requestSuccess(json, url)) {

            String data = JSONHelper.getString(json, "data");
            // One callback serves four endpoints, so the url decides how the response is handled.
            if (url.equals(UrlConstants.fomatUrl("scNeighborGroupActionV36!queryNeighborClubMembers"))) {
                refreshView.refreshComplete();
                try {
                    JSONObject obj = new JSONObject(data);
                    // When isNextPage is false the data is not applied at all, so an empty page
                    // leaves the current rows and empty view as they are.
                    if (pageParamsUtils.isNextPage(obj)) {
                        refreshRecyclerView.setCanLoadMore(true);
                        updateData(obj);
                    } else {
                        refreshRecyclerView.setCanLoadMore(false);
                    }
                    // loadComplete advances the page even when nothing was applied.
                    loadComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (url.equals(UrlConstants.fomatUrl("scNeighborGroupActionV36!allowOrRefuseApply"))) {
                try {
                    if ("100".equals(json.getString("status"))) {
                        // applyType was stored by applyClub just before posting, so it still tells
                        // which action this response belongs to: "0" refused, anything else
                        // allowed.
                        if ("0".equals(applyType)) {
                            ToastUtil.show(mContext, R.string.has_refuse_jion_in);
                        } else {
                            ToastUtil.show(mContext, R.string.has_allow_jion_in);
                        }
                        // After allowing or refusing, the list is reloaded from page one, because
                        // the processed application changes the server's list.
                        isClear = true;
                        pageParamsUtils.resetPage();
                        requestData(false);
                    } else {
                        ToastUtil.show(mContext, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (url.equals(UrlConstants.fomatUrl("scNeighborGroupActionV36!changeUserRole"))) {
                try {
                    if ("100".equals(json.getString("status"))) {
                        // pos was stored by setRole; the local role is flipped the same way the
                        // request asked, "0" to "1" and anything else to "0", so the row updates
                        // without reloading.
                        if ("0".equals(infos.get(pos).getRole())) {
                            infos.get(pos).setRole("1");
                        } else {
                            infos.get(pos).setRole("0");
                        }
                        ToastUtil.show(mContext, R.string.set_success);
                        refreshRecyclerView.notifyData();
                    } else {
                        ToastUtil.show(mContext, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else if (url.equals(UrlConstants.fomatUrl("scNeighborGroupActionV36!getUserShiftOut"))) {
                try {
                    if ("100".equals(json.getString("status"))) {
                        // pos was stored by removeUser. If the list changed between request and
                        // response, this removes whatever row now sits at that index.
                        infos.remove(pos);
                        refreshRecyclerView.notifyData();
                        ToastUtil.show(mContext, R.string.delete_success);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        // Returning false follows the base class contract for requestSuccess; the result is not
        // used by this fragment's own code.
        return false;
    }

    /**
     * isClear belongs to this fragment instance. It decides whether
     * the next page replaces the list (true) or is appended to it (false).
     */
    private boolean isClear = false;

    /**
     * Applies one page of results. The page cursor is updated from the response before rows are
     * added, and the empty view appears only when the whole list is empty after merging.
     */
    private void updateData(JSONObject obj) throws JSONException {
        if (isClear) {
            infos.clear();
        }
        pageParamsUtils.changePage(obj);

        JSONArray array = obj.getJSONArray("resultList");
        for (int i = 0; i < array.length(); i++) {
            JSONObject jo = (JSONObject) array.get(i);
            MuNeighMemberInfo info = MuNeighMemberInfo.buildBean(jo);
            infos.add(info);
        }

        if (infos.size() == 0) {
            ViewUtils.addView(mContext, all_layout, layout, R.mipmap.no_data_view, R.string.no_data_default_message);
        } else {
            ViewUtils.removeView(all_layout, layout);
        }
    }

    private void loadComplete() {
        pageParamsUtils.addPage();
        refreshView.refreshComplete();
        if (type == 1) refreshRecyclerView.notifyData();
        else refreshRecyclerView.notifyData();
        refreshRecyclerView.loadMoreComplete();

    }

    /**
     * The same adapter callback means set-role for members and allow for applications; allow sends
     * type "1" with no reason.
     */
    @Override
    public void prised(int position) {
        if (type == 1) {
            setRole(position);
        } else {
            applyClub("1", position, "");
        }
    }


    @Override
    public void sendMsg(int position) {
        removeUser(position);
    }

    /**
     * Refusing an application sends type "0" together with the reason text the user entered.
     */
    @Override
    public void sendMsg(int position, String txt) {
        applyClub("0", position, txt);
    }

    public void addLoadMoreListener() {
        refreshRecyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Loading more appends, so the list is not cleared and the page is not reset.
                isClear = false;
                requestData(false);
            }
        });
    }


    private String applyType;

    /**
     * The parameter type is the allow or refuse code, not the fragment's list type; it is kept in
     * applyType for the response handler.
     */
    private void applyClub(String type, int pos, String reason) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("neighborClubId", neighborClubId);
        params.put("userId", infos.get(pos).getUserId());
        this.applyType = type;
        params.put("type", applyType);
        if ("0".equals(applyType)) {
            params.put("reason", reason);
        }
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!allowOrRefuseApply"), params, true);
    }

    private int pos = -1;

    /**
     * Asks the server for the opposite of the current role: "0" becomes "1", any other value
     * becomes "0".
     */
    private void setRole(int pos) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        this.pos = pos;
        params.put("id", infos.get(pos).getUserId());
        String role = infos.get(pos).getRole();
        if ("0".equals(role)) {
            params.put("setRole", "1");
        } else {
            params.put("setRole", "0");
        }
        params.put("neighborClubId", neighborClubId);
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!changeUserRole"), params, true);
    }

    private void removeUser(int pos) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        this.pos = pos;
        params.put("neighborClubId", neighborClubId);
        params.put("id", infos.get(pos).getUserId());
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!getUserShiftOut"), params, true);
    }
}
