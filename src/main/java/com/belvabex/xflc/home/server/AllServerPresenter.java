/*
 * Loads the user's apps and the categorized app catalogue from the server, then drives the
 * AllServerContract view from that state. The fields mineApps, allApps, types and selectIndex are
 * shared by every handler, so getServerList must succeed before the item, tab and paging handlers
 * can index into them. currentClickType switches taps between opening an app and editing the
 * user's list. A first editButtonClick enters edit mode, and a second one uploads the list,
 * returning to normal mode only once the upload succeeds.
 */
package com.belvabex.xflc.home.server;

import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.DataCacheManager;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.log.LMLog;
import com.belvabex.xflc.MainFramentService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class AllServerPresenter extends AllServerContract.Presenter {
    private static final int TYPE_COMPLETE = 0;//完成点击
    public static final int TYPE_EDIT = 1;//编辑点击
    /**
     * 当前点击的是完成还是编辑按钮
     */
    private int currentClickType = TYPE_COMPLETE;
    //选择当前的应用list
    private int selectIndex = 0;
    //我的应用列表
    private List<IconBean> mineApps = new ArrayList<>();
    //编辑之前的应用
    private List<IconBean> editBeforeMineApps = new ArrayList<>();
    //所有应用列表
    private List<AllServerResp.AllAppsBean> allApps = new ArrayList<>();

    /**
     * Category names for the tabs. Null categories are skipped, so positions match allApps only
     * when no entry is null.
     */
    private List<String> types = new ArrayList<>();

    private MainFramentService apiService = RetrofitManager.createService(MainFramentService.class);

    @Inject
    public AllServerPresenter() {
    }

    @Override
    protected void getServerList() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getAllAppsList(), new SimpleRetrofitCallback<SimpleResp<AllServerResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<AllServerResp>> call, SimpleResp<AllServerResp> resp) {
                AllServerResp data = resp.getData();
                // A null payload leaves all state and the view unchanged.
                if (data == null) return;
                // An empty or missing list from the server keeps the previously held apps instead
                // of clearing them.
                if (CollectionUtils.hasData(data.getMineApps())) {
                    mineApps.clear();
                    mineApps.addAll(data.getMineApps());
                }

                if (CollectionUtils.hasData(data.getAllApps())) {
                    allApps.clear();
                    allApps.addAll(data.getAllApps());
                }
                if (CollectionUtils.hasData(mineApps)) {
                    getView().setMyAppVisible();
                    getView().setMyAppView(mineApps);
                } else {
                    getView().setMyAppEmptyView();
                }
                if (CollectionUtils.hasData(allApps)) {
                    types.clear();
                    if (allApps.get(selectIndex) != null) {
                        getView().setServerList(allApps.get(selectIndex).getList(), mineApps);
                    }
                    for (AllServerResp.AllAppsBean info : allApps) {
                        if (info != null) {
                            types.add(info.getName());
                        }
                    }
                    getView().setServerType(types, selectIndex);
                }

            }
        });
    }

    @Override
    protected int getStatus() {
        return currentClickType;
    }

    @Override
    protected void editButtonClick(Context context, List<IconBean> mineApps) {
        if (!RolesUtil.isLogin()) {
            return;
        }
        // Entering edit mode copies the current apps into editBeforeMineApps before the view
        // switches.
        if (currentClickType == TYPE_COMPLETE) {
            currentClickType = TYPE_EDIT;
            editBeforeMineApps.clear();
            editBeforeMineApps.addAll(this.mineApps);
            getView().setViewEditeStatus();
        } else {
            // Leaving edit mode: sends the view's list to the server; the mode change and view
            // reset happen in the save callback.
            setMineApps(context, mineApps);
            if (CollectionUtils.hasData(mineApps)) {
                String AppInfo = "";
                for (IconBean iconBean : mineApps) {
                    AppInfo += iconBean.getCustomName() + ",";
                }
                // Drops the trailing comma, e.g. names "Pay" and "Bill" build "Pay,Bill," and
                // become "Pay,Bill".
                AppInfo = AppInfo.substring(0, AppInfo.length() - 1);
                LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_all_app_done_click", "appinfo", AppInfo);
            }

        }
    }

    /**
     * 保存设置
     */
    private void setMineApps(Context context, List<IconBean> mineApps) {
        if (mineApps != null) {

            // The whole list is sent as one JSON array string, so the server receives the full
            // order and content, not a diff.
            String subInfo = new Gson().toJson(mineApps);
            // The progress dialog is cancelled in both onSuccess and onError.
            ProgressDialogUtils.showProgress(context);
            AdvancedRetrofitHelper.enqueue(this, apiService.setMineApps(subInfo), new SimpleRetrofitCallback<SimpleResp>() {
                @Override
                public void onSuccess(Call<SimpleResp> call, SimpleResp resp) {
                    ProgressDialogUtils.cancelProgress();
                    currentClickType = TYPE_COMPLETE;
                    // The presenter adopts the saved list itself, so later edits act on the same
                    // list the view was given.
                    AllServerPresenter.this.mineApps = mineApps;
                    if (CollectionUtils.hasData(mineApps)) {
                        getView().setMyAppVisible();
                    } else {
                        getView().setMyAppEmptyView();
                    }
                    getView().setViewNomal();
                    //保存我的应用历史纪录（我的应用）
                    DataCacheManager.getInstance().setMineAppHistory(mineApps);
                    EventBus.getDefault().post(new EventUtils.MainHomeFragment(EventUtils.MainHomeFragment.REFRESH));
                }

                @Override
                public void onError(Call<SimpleResp> call, String errorCode, String msg) {
                    super.onError(call, errorCode, msg);
                    ProgressDialogUtils.cancelProgress();
                }
            });
        }
    }

    @Override
    protected void myAppItemClick(int position) {
        // In normal mode a tap opens the app; in edit mode it removes that entry. position must be
        // a valid index into mineApps.
        if (currentClickType == TYPE_COMPLETE) {
            getView().jumpServer(mineApps.get(position));
        } else {
            LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_all_app_delete_click", "subId", mineApps.get(position).getSubRelationId());
            mineApps.remove(position);
            getView().changeMyApps(mineApps);
        }
    }

    @Override
    protected void allServerItemClick(int position) {
        // position indexes the list of the category at selectIndex, matching what setServerList
        // last showed.
        if (currentClickType == TYPE_COMPLETE) {
            IconBean tapped = allApps.get(selectIndex).getList().get(position);
            getView().jumpServer(tapped);
            LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_all_app_item_click", "name", tapped.getCustomName());
        } else {
            try {
                // Skips adding an app whose subId is already in the user's list; entries with an
                // empty subId never count as a match.
                for (IconBean iconBean : mineApps) {
                    if (!TextUtils.isEmpty(iconBean.getSubId()) && iconBean.getSubId().equals(allApps.get(selectIndex).getList().get(position).getSubId())) {
                        return;
                    }
                }
            } catch (Exception e) {
                // An exception during the duplicate check is only logged, and the code falls
                // through to the add step.
                LMLog.e(e.getMessage());
            }
            // Caps the user's list at nine: with eight apps a tap adds a ninth, and with nine the
            // tap only shows the limit toast.
            if (mineApps.size() < 9) {
                if (allApps.get(selectIndex) != null) {
                    mineApps.add(allApps.get(selectIndex).getList().get(position));
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_all_app_add_click", "subId", allApps.get(selectIndex).getList().get(position).getSubRelationId());
                }
                getView().setMyAppVisible();
                getView().changeMyApps(mineApps);
            } else {
                ToastUtil.show(mContext, R.string.max_apps_added_in_main_page_tip);
            }
        }
    }

    @Override
    protected void serverTypeItemClick(int position) {
        // position comes from the tab list, so it is used directly as the category index.
        selectIndex = position;
        if (allApps.get(selectIndex) != null) {
            getView().setServerList(allApps.get(selectIndex).getList(), mineApps);
        }
        getView().setServerType(types, selectIndex);
        if (CollectionUtils.hasData(types)) {
            LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_all_app_type_click", "name", types.get(position));
        }
    }

    @Override
    protected void onPageIndexAdd() {
        // Advances only while a later category exists: with three categories, index 1 moves to 2
        // (3 - 1 = 2 > 1), while index 2 stays (3 - 2 = 1).
        if (allApps.size() - selectIndex > 1) {
            selectIndex += 1;
            if (allApps.get(selectIndex) != null) {
                getView().setServerList(allApps.get(selectIndex).getList(), mineApps);
            }
            getView().setServerType(types, selectIndex);
        }
    }

    @Override
    protected void onPageIndexMinus() {
        if (selectIndex != 0) {
            selectIndex -= 1;
            if (allApps.get(selectIndex) != null) {
                getView().setServerList(allApps.get(selectIndex).getList(), mineApps);
            }
            getView().setServerType(types, selectIndex);
        }

        // Runs after the step back, so show() fires both on reaching the first category and on
        // every call made while already there.
        if (selectIndex == 0) {
            getView().show();
        }
    }
}
