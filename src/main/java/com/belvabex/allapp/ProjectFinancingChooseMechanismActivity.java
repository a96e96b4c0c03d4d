/*
 * Lists investment institutions fetched from EnterpriseService.getInstitution in a RecyclerView.
 * If the list is empty, it shows an empty-state view instead. initialized sets the title, the
 * service, the list and the adapter, then starts the request; getData's callback depends on all of
 * them being ready. Taps inside a row come back through onChildClickLinstener. One tap opens the
 * institution's introduction, and the confirm tap goes straight to ProjectFinancingActivity.
 * Either way, the institution's id and email are passed along as extras.
 */
package com.belvabex.allapp;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.belvabex.allapp.adapter.ProjectFinancingChooseMechanismAdapter;
import com.belvabex.allapp.bean.GetInstitutionBean;
import com.belvabex.allapp.service.EnterpriseService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.view.TitleBar;

import java.util.ArrayList;

import retrofit2.Call;

public class ProjectFinancingChooseMechanismActivity extends BaseActivity implements ProjectFinancingChooseMechanismAdapter.ChooseMechanismOnClickLinstener {

    /**
     * The title_bar id comes from the base module's R class, not from com.braberel.R like the
     * other ids.
     */
    @BindView(com.belvabex.base.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.activity_choose_mechanism_recyclerView)
    RecyclerView activityChooseMechanismRecyclerView;
    private EnterpriseService apiService;
    private ProjectFinancingChooseMechanismAdapter adapter;
    /**
     * Accumulates the fetched institutions. Each successful response is appended rather than
     * replacing earlier entries.
     */
    private ArrayList<GetInstitutionBean> mList;
    @BindView(R.id.empty_view)
    LoadView emptyView;
    @BindView(R.id.choose_main_layout)
    LinearLayout chooseMainLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_mechanism;
    }

    @Override
    protected void initialized() {
        // The "title" extra is optional. If it is null or empty, the default title string resource
        // is used instead.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.project_finance_choose_mechanism_title);
        }
        titleBar.setTitle(title);
        apiService = RetrofitManager.createService(EnterpriseService.class);

        activityChooseMechanismRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        // The adapter is given this activity, which implements the adapter's child-click listener
        // interface.
        adapter = new ProjectFinancingChooseMechanismAdapter(this);
        activityChooseMechanismRecyclerView.setAdapter(adapter);
        // Called last because the request callback uses apiService, mList and adapter.
        getData();
    }

    private void getData() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getInstitution(), new SimpleRetrofitCallback<SimpleListResp<GetInstitutionBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<GetInstitutionBean>> call, SimpleListResp<GetInstitutionBean> resp) {
                super.onSuccess(call, resp);
                // A null list and a list of size 0 are treated alike. Both hide chooseMainLayout
                // and show the no-data image and message in emptyView.
                if (null == resp.getData() || resp.getData().size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    chooseMainLayout.setVisibility(View.GONE);
                    emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_data_default_message);
                } else {
                    emptyView.setVisibility(View.GONE);
                    chooseMainLayout.setVisibility(View.VISIBLE);
                    // New items are appended to mList, and that same list is then handed to the
                    // adapter as its data.
                    mList.addAll(resp.getData());
                    adapter.setNewData(mList);
                }
            }

            @Override
            public void onError(Call<SimpleListResp<GetInstitutionBean>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }

            @Override
            public void onEnd(Call<SimpleListResp<GetInstitutionBean>> call) {
                super.onEnd(call);
            }
        });
    }

    @Override
    public void onChildClickLinstener(int vId, GetInstitutionBean bean) {
        if (vId == R.id.item_choose_institutionIntroduce) {//机构介绍
            Intent intent = new Intent();
            // The introduction screen reads the email under "emailAdr" and the id as an int with a
            // default of -1. These keys must match what ProjectFinancingIntroduceActivity reads.
            intent.putExtra("content", bean.getInstitutionIntroduce());
            intent.putExtra("id", bean.getId());
            intent.putExtra("emailAdr",bean.getEmail());
            intent.setClass(ProjectFinancingChooseMechanismActivity.this, ProjectFinancingIntroduceActivity.class);
            startActivity(intent);
        } else if (vId == R.id.item_choose_sureBtn) {//确定
            Intent intent = new Intent();
            // The extras use the keys "id" and "email", the same ones the introduction screen's
            // confirm button sends. ProjectFinancingActivity therefore receives the same data
            // whichever path the user takes.
            intent.putExtra("id", bean.getId());
            intent.putExtra("email", bean.getEmail());
            intent.setClass(ProjectFinancingChooseMechanismActivity.this, ProjectFinancingActivity.class);
            startActivity(intent);
        }
    }
}
