/*
 * Shows a paged list of neighbourhood activities with pull-to-refresh and load-more. initialized
 * builds the adapter over activityList, then onRefresh resets curPage to 1 and getData requests 20
 * items per page. A successful page replaces (page 1) or extends the list, advances curPage and
 * sets whether more can load. Row taps open the detail or apply screens by route with the activity
 * id. An ActivityApplySuccessEvent on the EventBus triggers a refresh; the registration made in
 * initialized is undone in onDestroy.
 */
package com.belvabex.neighbours.main.active;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.ActivityBean;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.LayoutUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.event.ActivityApplySuccessEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import widget.ListPortraitView;

@Route(path = "/uama_neighbour/NeighbourActivityActivity")
public class NeighbourActivityActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener{
  @BindView(R.id.rcv_neighbour_activity)
  RefreshRecyclerView rcvNeighbourActivity;
  @BindView(R.id.uiv_neighbour_list)
  UamaRefreshView uivNeighbourList;
  @BindView(R.id.loadView)
  LoadView loadView;
  /**
   * The adapter renders this list directly, so getData changes it in place and then calls
   * notifyData instead of handing over a new list.
   */
  private List<ActivityBean> activityList;
  private NeighboursApiService apiService;
  /**
   * Next page to request, starting at 1; only onRefresh resets it, and it advances only after a
   * successful page with a non-null result list.
   */
  private int curPage;
  float ivHeight;

  @Override
  public int getContentLayoutId() {
    return R.layout.activie_list_activity;
  }

  @Override
  public String getBigTitle() {
    return getString(R.string.activity_history);
  }

  @Override
  protected void initialized() {
    apiService = RetrofitManager.createService(NeighboursApiService.class);
    uivNeighbourList.addOnRefreshListener(this);
    activityList = new ArrayList<>();
    // Row image height, worked out once from the screen width less 30dp and the values 294 and 690
    // passed to LayoutUtils.getCompressHeight, then reused for every row.
    ivHeight = LayoutUtils.getCompressHeight(294, 690, AppUtils.getInstance().getWidth() - ConvertUtils.dip2px(this, 30));
    rcvNeighbourActivity.setLayoutManager(new RefreshLinearLayoutManager(this));
    rcvNeighbourActivity.setAdapter(new RecycleCommonAdapter<ActivityBean>(this, activityList, R.layout.activity_list_item) {
      @Override
      public void convert(RecycleCommonViewHolder helper, final ActivityBean item, int position) {
        // Rows are recycled, so every bind sets the image height again.
        LayoutUtils.setLinearLayoutWH(helper.getView(R.id.uiv_activity_item), ViewGroup.LayoutParams.MATCH_PARENT, (int)ivHeight);
        helper.setUamaImage(R.id.uiv_activity_item, item.getActivityPicture())
            .setText(R.id.tv_activity_title, item.getActivityName());
        setStatusGroup(helper, item);
        helper.setOnItemClickListener(new OnRecycleItemClickListener() {
          @Override
          public void itemClick() {
            Bundle bundle = new Bundle();
            bundle.putString("ActivityId", item.getActivityId());
            ArouterUtils.startActivity("/uama_neighbour/ActivityDetailActivity", bundle);
            // Reports the click with the activity id as an extra value.
            LotuseeAndUmengUtils.onV40MapEvent(NeighbourActivityActivity.this, "activity_list_detail_click", "activityId", item.getActivityId());
          }
        });
        helper.getView(R.id.tv_neighbour_activity_join).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("ActivityId", item.getActivityId());
            ArouterUtils.startActivity("/uama_neighbour/ActivityApplyDetailActivity", bundle);
            LotuseeAndUmengUtils.onV40MapEvent(NeighbourActivityActivity.this, "activity_list_apply_click", "activityId", item.getActivityId(), "title", item.getActivityName());
          }
        });
      }
    });
    // Load-more reuses getData, because curPage already points past the last page loaded.
    rcvNeighbourActivity.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
      @Override
      public void onLoadMore() {
        getData();
      }
    });
    // The first load goes through onRefresh, so it also starts with page 1 and shows the refresh
    // indicator.
    onRefresh();
    EventBus.getDefault().register(this);
  }

  /**
   * Status 1 shows the join group and the join button with the want-join label; status 2 hides the
   * join group; any other status hides the button and shows the group only if someone has applied.
   * For example, status 3 with 0 applicants hides the group, and the inner text still gets the
   * no-applicant hint.
   */
  private void setStatusGroup(RecycleCommonViewHolder helper, ActivityBean item){
    if(item.getActivityStatus() == 1){
      helper.setViewVisible(R.id.ll_activity_join_group, true);
      helper.setViewVisible(R.id.tv_neighbour_activity_join, true).setText(R.id.tv_neighbour_activity_join, getString(R.string.activity_list_want_join));
    }else if(item.getActivityStatus() == 2){
      helper.setViewVisible(R.id.ll_activity_join_group, false);
    }else{
      helper.setViewVisible(R.id.tv_neighbour_activity_join, false);
      helper.setViewVisible(R.id.ll_activity_join_group, item.getApplyPersons() > 0);
    }
    // With 5 applicants the portrait row shows getHeadPictures and the count text is the join hint
    // formatted with "5".
    if(item.getApplyPersons() > 0){
      ((ListPortraitView) helper.getView(R.id.lpv_activity_join)).setPortraitStringList(item.getHeadPictures());
      helper.setText(R.id.tv_activity_join_number, String.format(getString(R.string.activity_list_join_hint), String.valueOf(item.getApplyPersons())));
      helper.setViewVisible(R.id.lpv_activity_join, true)
          .setViewVisible(R.id.tv_activity_join_number, true);
    }else{
      // With no applicants the portrait row is hidden, but the count text stays visible and shows
      // the no-people hint.
      helper.getView(R.id.lpv_activity_join).setVisibility(View.GONE);
      helper.getView(R.id.tv_activity_join_number).setVisibility(View.VISIBLE);
      helper.setText(R.id.tv_activity_join_number, getString(R.string.activity_list_join_no_people_hint));
    }
  }

  @Override
  public void onRefresh() {
    // The page reset and the request run after a 100 ms delay, not at once, so curPage stays
    // unchanged until then.
    DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
      @Override
      public void doAction() {
        curPage = 1;
        uivNeighbourList.autoRefresh();
        getData();
      }
    });
  }

  private void getData(){
    // Asks for page curPage at 20 items; AdvancedRetrofitHelper ties the call to this activity.
    AdvancedRetrofitHelper.enqueue(this, apiService.getActivityList(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<ActivityBean>>(){
      @Override
      public void onSuccess(Call<SimplePagedListResp<ActivityBean>> call, SimplePagedListResp<ActivityBean> resp) {
        super.onSuccess(call, resp);
        // A null response, data or result list leaves the list and curPage unchanged, but the load
        // view is still updated below.
        if(resp != null && resp.getData() != null && resp.getData().getResultList() != null){
          // Page 1 replaces the list so a refresh does not duplicate rows already shown.
          if(curPage == 1){
            activityList.clear();
          }
          activityList.addAll(resp.getData().getResultList());
          curPage ++;
          // Load-more is switched off when the page result is missing or reports no more pages.
          rcvNeighbourActivity.setCanLoadMore(resp.getData().getPageResult() != null && resp.getData().getPageResult().isHasMore());
          rcvNeighbourActivity.notifyData();
        }
        // Runs on both success and error, so the empty state always matches the list as it is now.
        setLoadView();
      }

      @Override
      public void onError(Call<SimplePagedListResp<ActivityBean>> call, String errorCode, String msg) {
        super.onError(call, errorCode, msg);
        setLoadView();
      }

      @Override
      public void onEnd(Call<SimplePagedListResp<ActivityBean>> call) {
        super.onEnd(call);
        // onEnd stops the refresh spinner and the load-more footer whatever the outcome.
        uivNeighbourList.refreshComplete();
        rcvNeighbourActivity.loadMoreComplete();
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDataSynEvent(ActivityApplySuccessEvent actionEvent) {
    onRefresh();
  }

  private void setLoadView(){
    // Returns without change when loadView is null, as it is after the view binding's unbind.
    if(loadView == null){
      return;
    }
    if(CollectionUtils.hasData(activityList)){
      loadView.loadComplete();
    }else{
      loadView.loadCompleteNoDataAttr();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Undoes the register in initialized, so this activity gets no more events once destroyed.
    EventBus.getDefault().unregister(this);
  }
}
