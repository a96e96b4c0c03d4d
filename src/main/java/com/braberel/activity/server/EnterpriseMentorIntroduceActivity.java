/*
 * Loads one mentor by the id passed in the "MENTOR" extra and shows the photo, name, job title,
 * company and an HTML introduction. A tappable phone row dials the mentor's contact number.
 * initialized sets the title, creates the service and starts getMentorData, which shows a progress
 * dialog that both callbacks dismiss. The success callback fills the phone field and onViewClicked
 * reads it, so the field stays empty until a load succeeds.
 */
package com.braberel.activity.server;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.datatype.StringUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.EnterpriseMentorList;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.weight.uama_webview.BridgeWebView;

import retrofit2.Call;

public class EnterpriseMentorIntroduceActivity extends BaseActivity {

    @BindView(R.id.sdv_icon)
    SimpleDraweeView sdvIcon;
    @BindView(R.id.tv_mentor_name)
    TextView tvMentorName;
    @BindView(R.id.tv_job_tittle)
    TextView tvJobTittle;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.wv_mentor)
    BridgeWebView wvMentor;
    @BindView(R.id.title_enterprise_detail)
    TitleBar titleBar;

    private ServiceService serviceService;
    /**
     * Contact number for the phone row. It stays empty until a successful load and is reset to
     * empty if filling the views throws.
     */
    private String phone = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_mentor_introduce;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.detail);
        serviceService = RetrofitManager.createService(ServiceService.class);
        getMentorData(StringUtils.newString(getIntent().getStringExtra("MENTOR")));
    }

    @OnClick(R.id.tv_phone)
    public void onViewClicked() {
        PhoneUtils phoneUtils=new PhoneUtils(mContext);
        // The name currently shown is passed to PhoneUtils.makeCall along with the stored number.
        phoneUtils.makeCall(StringUtils.newString(tvMentorName.getText().toString().trim()),phone);
    }

    private void getMentorData(String id) {
        // The dialog is shown before the request and dismissed first thing in both onSuccess and
        // onError.
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, serviceService.getMentorById(id)
                , new SimpleRetrofitCallback<SimpleResp<EnterpriseMentorList>>() {

                    @Override
                    public void onSuccess(Call<SimpleResp<EnterpriseMentorList>> call, SimpleResp<EnterpriseMentorList> resp) {
                        ProgressDialogUtils.cancelProgress();
                        try {
                            // The phone row is shown before the fields are filled; if any later
                            // step throws, the catch block hides it again.
                            tvPhone.setVisibility(View.VISIBLE);
                            phone=resp.getData().connection;
                            sdvIcon.setImageURI(resp.getData().photo);
                            tvMentorName.setText(resp.getData().name);
                            tvJobTittle.setText(resp.getData().position);
                            tvCompany.setText(resp.getData().company);
                            // The introduce text is wrapped in a CommonWebInfo and rendered into
                            // the web view through WebViewTemplateUtils.
                            CommonWebInfo commonWebInfo = new CommonWebInfo();
                            commonWebInfo.setContent(StringUtils.newString(resp.getData().introduce));
                            WebViewTemplateUtils.loadTemplate(mContext, wvMentor, commonWebInfo);
                            phone=StringUtils.newString(resp.getData().connection);
                        } catch (Exception e) {
                            // Any exception in this block, such as a null getData(), is printed and
                            // shown; the phone row is hidden again and the number is reset to empty.
                            e.printStackTrace();
                            ToastUtil.show(mContext, R.string.net_server_error);
                            tvPhone.setVisibility(View.GONE);
                            phone = "";
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<EnterpriseMentorList>> call, String errorCode, String msg) {
                        // Only the dialog is dismissed here: no toast is shown, and phone keeps
                        // its empty starting value.
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }
}
