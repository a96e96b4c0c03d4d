/*
 * Entry screen for the eagle-eye service of one sub-community, gated on the current user's
 * real-name status, which initView reads. Status 1 gets a single-tab pager holding
 * EagleEyeCheckedFragment. Status 0 gets a blocking wait dialog. Any other status, including the
 * -1 default when there is no user, gets a prompt to authenticate. Tapping the apply row posts a
 * query whose reply, handled in requestSuccess, either shows a toast or opens
 * EagleEyeApplyActivity with the groups that can be applied for. setupViews is empty, and all
 * setup runs in initialized.
 */
package com.braberel.activity.server;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.EZCameraApplyInfo;
import com.braberel.fragment.EagleEyeCheckedFragment;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.view.MessageDialog;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EagleEyeServiceActivity extends BaseActivity {

    @BindView(R.id.um_tab)
    UMTabLayout umTab;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    private String subjectId = "";
    /**
     * Stays -1 when there is no current user, which sends initView into the authentication-prompt
     * branch.
     */
    int status = -1;
    @BindView(R.id.tv_apply_eagles)
    TextView tvApplyEagles;
    @BindView(R.id.ll_apply)
    LinearLayout llApply;
    /**
     * Cleared and refilled from each applying-query reply, then passed as a Serializable extra to
     * the apply screen.
     */
    ArrayList<EZCameraApplyInfo> cameraGroupInfos = new ArrayList<EZCameraApplyInfo>();

    @Override
    protected int getLayoutId() {
        return R.layout.eagle_eye_service_activity;
    }

    @Override
    protected void setupViews() {
    }

    @Override
    protected void initialized() {
        subjectId = getIntent().getStringExtra("subjectId");

        StyleUtil.customStyleWithRight(this, getString(R.string.egale_eye_service), R.drawable.head_info, new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick())
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("subCommunityId", subjectId);
                bundle.putBoolean("isButler", true);
                ArouterUtils.startActivity("/uama_main/OnlineShoppingAboutActivity", bundle);
            }
        });
        initView();
    }

    private void initView() {
        if (DataConstants.getCurrentUser() != null) {
            status = DataConstants.getCurrentUser().getRealnameApproveStatus();
        }
        if (status == 1) {
            List<Fragment> fragmentList = new ArrayList<>();
            EagleEyeCheckedFragment checkedFragment = EagleEyeCheckedFragment.newInstance(subjectId);
            fragmentList.add(checkedFragment);

            // A single title to go with the single fragment in the list above.
            String[] titles = { this.getString(R.string.egale_eye_service)};
            CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
            vpContent.setAdapter(adapter);
            umTab.setViewPage(vpContent);
        } else if(status == 0){
            showDialog();
        }else{
            // Both buttons finish this screen; confirm opens the authentication page first.
            MessageDialog.ShowOauthDialog(mContext, "", String.format(mContext.getString(R.string.tips_authentication), getString(R.string.app_nick_name)), new MessageDialog.DoubleButtonClickListener() {
                @Override
                public void cancel() {
                    finish();
                }

                @Override
                public void confirm() {
                    ArouterUtils.startActivity("/uama_main/AuthenticationActivity");
                    finish();
                }
            });
        }

    }

    private void showDialog() {
        // Not cancelable, so the only way out is the button, and that button finishes the screen.
        new AlertDialog.Builder(this)
                .setMessage(R.string.common_wait_real_authentication)
                .setCancelable(false)
                .setPositiveButton(R.string.i_has_know, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create().show();
    }

    @OnClick(R.id.ll_apply)
    public void onViewClicked(View view) {
        // Only the apply row is handled; it passes false as isShowLoading for the query.
        switch (view.getId()){
            case R.id.ll_apply://申请
                requestData(false);
                break;
        }
    }

    @Override
    protected boolean requestSuccess(JSONObject json, String url) {
        // The "data" string is parsed as a JSON object. A JSONException is caught and ignored,
        // which leaves cameraGroupInfos holding whatever had been added before the failure.
        if (super.requestSuccess(json, url)) {
            String data = JSONHelper.getString(json, "data");
            if (url.equals(UrlConstants.fomatUrl("scEagleEyeQueryActionV36!queryEagleEyeApplyingServer"))) {
                try {
                    JSONObject obj = new JSONObject(data);
                    cameraGroupInfos.clear();
                    boolean hasCameras = obj.getBoolean("hasCameras");
                    JSONArray array = obj.getJSONArray("resultList");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jo = (JSONObject) array.get(i);
                        EZCameraApplyInfo info = EZCameraApplyInfo.buildBean(jo);
                        cameraGroupInfos.add(info);
                    }
                    // Example: when hasCameras is false, the "not open" toast shows even if
                    // resultList had entries. When it is true and resultList is empty, the "opened
                    // all" toast shows. When it is true with two entries, the apply screen opens
                    // carrying both.
                    if (!hasCameras) {
                        ToastUtil.show(mContext, R.string.not_open_eagle);
                    } else {
                        if (cameraGroupInfos.size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("applyingList", cameraGroupInfos);
                            bundle.putString("subjectId", subjectId);
                            // When the open request succeeds, the apply screen starts this
                            // activity again with CLEAR_TOP and a fromApply extra.
                            qStartActivityForResult(EagleEyeApplyActivity.class, bundle, 10);
                        } else {
                            ToastUtil.show(mContext, R.string.opened_all_eagle);
                        }
                    }

                } catch (JSONException e) {
                }
            }
        }
        return false;
    }

    /**
     * Sends the same subid and addressId parameters as the open request in EagleEyeApplyActivity;
     * requestSuccess compares replies against the URL built here.
     */
    private void requestData(boolean isShowLoading) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("subid", subjectId);
        params.put("addressId", DataConstants.getCurrentAssetBean().getOwnerAssetId());

        post(UrlConstants.fomatUrl("scEagleEyeQueryActionV36!queryEagleEyeApplyingServer"), params, isShowLoading);
    }

}
