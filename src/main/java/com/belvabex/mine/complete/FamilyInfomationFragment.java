/*
 * Lists family members from ApiService.getFamilyInfo, twenty per page, with pull-to-refresh,
 * load-more and a header row that opens the add-member route. curPage drives paging: onRefresh
 * resets it to 1, onLoadMore leaves it as is, and loadComplete advances it after each successful
 * page. Results go into the infos list the adapter holds. Loads also start when the tab becomes
 * visible with nothing loaded, or when a family-type CompleteInfomationRefreshEvent arrives on
 * EventBus.
 */
package com.belvabex.mine.complete;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.event.CompleteInfomationRefreshEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.FamilyMemberInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class FamilyInfomationFragment extends BaseFragment implements RefreshRecyclerView.LoadDataListener, UamaRefreshView.OnRefreshListener, View.OnClickListener {
    @BindView(R2.id.rcv_family_members)
    RefreshRecyclerView rcvFamilyMembers;
    @BindView(R2.id.uama_refresh_view)
    UamaRefreshView uamaRefreshView;
    private List<FamilyMemberInfo> infos = new ArrayList<>();
    private RecycleCommonAdapter adapter;
    /**
     * Next page to request, starting at 1. Example: a refresh requests page 1, and success clears
     * the list, appends up to 20 rows and sets this to 2. The next load-more then requests page 2,
     * appends it and leaves 3.
     */
    private int curPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_family_infomation;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initialized() {
        // Balanced by unregister in onDestroyView, since EventBus rejects a second registration of
        // the same subscriber.
        EventBus.getDefault().register(this);
        RefreshLinearLayoutManager manager = new RefreshLinearLayoutManager(getContext());
        rcvFamilyMembers.setLayoutManager(manager);
        adapter = new RecycleCommonAdapter<FamilyMemberInfo>(mContext,
                infos, R.layout.mine_family_member_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final FamilyMemberInfo item, int position) {
                CommonMenuItem menuItemName = helper.getView(R.id.menu_item_name);
                CommonMenuItem menuItemPhone = helper.getView(R.id.menu_item_phone);
                CommonMenuItem menuItemSex = helper.getView(R.id.menu_item_sex);
                CommonMenuItem menuItemBirthday = helper.getView(R.id.menu_item_birthday);
                CommonMenuItem menuItemRelation = helper.getView(R.id.menu_item_relation);
                // Values are shown exactly as returned, with no fallback text for empty fields.
                menuItemName.setRightInfoTV(item.getUserName());
                menuItemPhone.setRightInfoTV(item.getContact());
                menuItemSex.setRightInfoTV(item.getSex());
                menuItemBirthday.setRightInfoTV(item.getBirthday());
                menuItemRelation.setRightInfoTV(item.getRelation());
            }
        };
        rcvFamilyMembers.setAdapter(adapter);
        // Makes onLoadMore the entry point for every page after the first.
        rcvFamilyMembers.setLoadDataListener(this);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_family_add_members, rcvFamilyMembers, false);
        adapter.setHeaderView(view);
        TextView textView = (TextView) view.findViewById(R.id.tv_add);
        textView.setText(mContext.getString(R.string.uama_mine_add_family_members));
        view.findViewById(R.id.layout_add).setOnClickListener(this);
        initRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initRefresh() {
        uamaRefreshView = rootView.findViewById(R.id.uama_refresh_view);
        uamaRefreshView.addOnRefreshListener(this);
        uamaRefreshView.autoRefresh();
    }


    private void requestData() {
        // curPage is read when the call is built, so changing it afterwards does not alter a
        // request already in flight.
        AdvancedRetrofitHelper.enqueue(FamilyInfomationFragment.this, RetrofitManager.createService(ApiService.class).getFamilyInfo(curPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<FamilyMemberInfo>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<FamilyMemberInfo>> call, SimplePagedListResp<FamilyMemberInfo> response) {
                        super.onSuccess(call, response);
                        uamaRefreshView.refreshComplete();
                        // A missing body or page result only stops the refresh and load-more
                        // indicators. curPage stays the same and the list is left untouched.
                        if (response.getData() == null || response.getData().getPageResult() == null) {
                            rcvFamilyMembers.loadMoreComplete();
                            return;
                        }
                        // The server's hasMore flag decides whether the recycler may ask for
                        // another page.
                        rcvFamilyMembers.setCanLoadMore(response.getData().getPageResult().isHasMore());
                        // Only page 1 replaces the list; later pages append to it.
                        if (curPage == 1) {
                            infos.clear();
                        }
                        infos.addAll(response.getData().getResultList());
                        CollectionUtils.hasData(infos);
                        loadComplete();
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<FamilyMemberInfo>> call, BaseResp baseResp) {
                        super.onError(call, baseResp);
                        // A failed page leaves curPage unchanged, so the next load-more asks for
                        // that same page again.
                        uamaRefreshView.refreshComplete();
                        rcvFamilyMembers.loadMoreComplete();
                    }
                });
    }

    private void loadComplete() {
        // Advancing only after a page has arrived keeps curPage pointing at the first page not yet
        // fetched.
        curPage++;
        rcvFamilyMembers.notifyData();
        rcvFamilyMembers.loadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        requestData();
    }

    @Override
    public void onRefresh() {
        // Resetting first makes requestData fetch page 1, and the success path then clears the old
        // rows.
        curPage = 1;
        requestData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts the indicator and a reload when the tab becomes visible with an empty list, for
        // example after an earlier failed load.
        if (getUserVisibleHint() && !CollectionUtils.hasData(infos)) {
            uamaRefreshView.autoRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_add) {
            ArouterUtils.startActivity("/uama_mine/AddFamilyMembersActivity");
        }
    }

    @Subscribe
    public void onRefreshEvent(CompleteInfomationRefreshEvent event) {
        // Only the family refresh type triggers a reload here; other types are ignored.
        if (event != null && event.getRefreshType() == CompleteInfomationRefreshEvent.refresh_type_family) {
            uamaRefreshView.autoRefresh();
        }
    }
}
