/*
 * Lists the user's set-top boxes fetched from ApiService.getMyTVBox. Each row's edit area renames
 * its box through a dialog and ApiService.updateStbName, and the bottom view opens the
 * /uama_main/CaptureActivity route after a camera permission check. The rows live in infos, which
 * the adapter reads. getTvBoxData replaces the contents of infos and notifies the adapter; it runs
 * at start, on every pull-to-refresh and after each successful rename. Both the success and the
 * error callbacks close the progress dialog and the refresh indicator.
 */
package com.belvabex.mine.tvbox;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.MyTVBoxInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * TV盒列表。
 */
@Route(path = "/uama_mine/MyTVBoxActivity")
public class MyTVBoxActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener {
    @BindView(R2.id.refresh_recycler_view)
    MyListView recyclerView;
    @BindView(R2.id.uama_refresh_view)
    UamaRefreshView uamaRefreshView;
    @BindView(R2.id.loadView)
    LoadView loadView;
    /**
     * getTvBoxData clears and refills this list in place and then notifies mAdapter, which was
     * built around this same list object.
     */
    List<MyTVBoxInfo> infos = new ArrayList<>();
    /**
     * Assigned in initialized before the first getTvBoxData call, so it is already set when a
     * response callback uses it.
     */
    ListCommonAdapter mAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.mine_activity_my_tv_box;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.mine_tv_box);
    }

    @Override
    public int getBottomLayoutId() {
        return R.layout.mine_view_my_box_bottom_btn;
    }

    @Override
    protected void initialized() {
        // Registering this activity makes a pull on the refresh view call onRefresh, which reloads
        // the list.
        uamaRefreshView.addOnRefreshListener(this);
        recyclerView.setAdapter(mAdapter = new ListCommonAdapter<MyTVBoxInfo>(this, infos, R.layout.mine_item_my_tvbox) {
            @Override
            public void convert(ListCommonViewHolder helper, final MyTVBoxInfo item, int position) {
                TextView tvBoxName = (TextView) helper.getView(R.id.tv_box_name);
                TextView tvBoxID = (TextView) helper.getView(R.id.tv_box_ID);
                TextView tvAddress = (TextView) helper.getView(R.id.tv_address);
                tvBoxName.setText(item.getStbName());
                tvBoxID.setText(item.getStbid());
                tvAddress.setText(item.getAddress());
                LinearLayout layoutEdit = (LinearLayout) helper.getView(R.id.layout_edit);
                layoutEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LotuseeAndUmengUtils.onEvent(mContext, "mine_TV_box_bind_click");
                        // The dialog opens prefilled with the current name. The confirmed text is
                        // sent together with this row's recordId, not its position, so reordering
                        // the list does not change which box gets renamed.
                        EditeTVBoxNameDialog.ShowShareMenuDialog(mContext, item.getStbName(), new EditeTVBoxNameDialog.DialogConfirmClickListener() {
                            @Override
                            public void confirm(String userName) {
                                updateStbName(item.getRecordId(), userName);
                            }
                        });
                    }
                });
            }
        });
        recyclerView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scan route is started only from the permission success callback.
                PermissionUtils.checkCameraPermission(mContext, null, new SuccessListener() {
                    @Override
                    public void success() {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("strMain", "main");
                        ArouterUtils.startActivity("/uama_main/CaptureActivity", mBundle);
                    }
                });
            }
        });
        getTvBoxData();
    }
    /**
     * After a rename succeeds, the list is fetched again from the server rather than patched
     * locally; onError only defers to the base callback.
     */
    private void updateStbName(String recordId,String stbName) {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ApiService.class)
                .updateStbName(recordId,stbName), new SimpleRetrofitCallback<SimpleListResp>() {
            @Override
            public void onSuccess(Call<SimpleListResp> call, SimpleListResp response) {
                super.onSuccess(call, response);
                ToastUtil.show(mContext,"编辑成功");
                getTvBoxData();
            }
            @Override
            public void onError(Call<SimpleListResp> call, BaseResp baseResp) {
                super.onError(call, baseResp);
            }
        });
    }


    private void getTvBoxData() {
        // The progress dialog shown here is cancelled in both callbacks, so neither path leaves it
        // on screen.
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ApiService.class).getMyTVBox(),
                new SimpleRetrofitCallback<SimpleListResp<MyTVBoxInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<MyTVBoxInfo>> call, SimpleListResp<MyTVBoxInfo> response) {
                        super.onSuccess(call, response);
                        ProgressDialogUtils.cancelProgress();
                        // This is called even for the first load, which did not come from a pull.
                        uamaRefreshView.refreshComplete();
                        // When data is null, the old rows and load-view state are kept, though the
                        // adapter is still notified. For example, 0 items clears the list and
                        // shows the no-data state, while 3 items calls loadComplete and shows
                        // three rows.
                        if (response.getData() != null) {
                            infos.clear();
                            infos.addAll(response.getData());
                            if (CollectionUtils.hasData(infos)) {
                                loadView.loadComplete();
                            } else {
                                loadView.loadCompleteNoDataAttr();
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call<SimpleListResp<MyTVBoxInfo>> call, BaseResp baseResp) {
                        // The error path leaves infos and loadView untouched, so rows from the
                        // last successful load stay visible.
                        super.onError(call, baseResp);
                        ProgressDialogUtils.cancelProgress();
                        uamaRefreshView.refreshComplete();

                    }
                });
    }

    @Override
    public void onRefresh() {
        // A pull reruns the same fetch, which also shows the progress dialog on top of the refresh
        // indicator.
        getTvBoxData();
    }


}
