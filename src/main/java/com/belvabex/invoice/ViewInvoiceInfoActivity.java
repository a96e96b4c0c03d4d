/*
 * Shows one saved invoice for viewing or editing, and sends the edited invoice back to the server.
 * initialized reads the launch intent, creates the Retrofit InvoiceService, and adds either the
 * personal or the enterprise form fragment. It passes that fragment the invoice and the paper
 * flag. When the NewInvoiceInterface callback submission is called, it sends the edited fields
 * together with the id kept from the intent. On success it closes with RESULT_OK and, in
 * edit-choose mode, posts an EventBus edit event.
 */
package com.belvabex.invoice;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.invoice.fragment.EnterpriseInvoiceFragment;
import com.belvabex.invoice.fragment.PersonalInvoiceFragment;
import com.belvabex.invoice.interfaces.NewInvoiceInterface;
import com.belvabex.invoice.service.InvoiceService;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ViewInvoiceInfoActivity extends BaseActivity implements NewInvoiceInterface {
    @BindView(com.belvabex.base.R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.container)
    FrameLayout container;

    private InvoiceService apiService;

    /**
     * Id of the invoice opened from the intent; submission always sends this id, whatever id the
     * submitted bean carries.
     */
    private String id;

    /**
     * When true, a successful update is also broadcast on EventBus as InvoiceEventEdit.
     */
    private boolean isEditChoose;

    @Override
    protected int getLayoutId() {
        // The layout and the container id come from com.braberel.R, while title_bar comes from the
        // base module's R.
        return R.layout.activity_view_invoice;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.invoice_information_title);
        apiService = RetrofitManager.createService(InvoiceService.class);
        // Only 1 selects the personal form; any other value, including the default -1 when the
        // extra is absent, selects the enterprise form.
        int type = getIntent().getIntExtra("type", -1);
        boolean isPaper = getIntent().getBooleanExtra("isPaper", false);
        isEditChoose = getIntent().getBooleanExtra("isEditChoose", false);
        // The intent must carry a LifeOrderInvoice under "invoice", because its id is read
        // straight away.
        LifeOrderInvoice invoiceBean = (LifeOrderInvoice) getIntent().getSerializableExtra("invoice");
        id = invoiceBean.getId();
        Bundle bundle = new Bundle();
        // The fragment receives the invoice under "data" and the paper flag under "isPaper".
        bundle.putSerializable("data", invoiceBean);
        bundle.putBoolean("isPaper", isPaper);
        if (1 == type) {
            PersonalInvoiceFragment personalInvoiceFragment = new PersonalInvoiceFragment();
            personalInvoiceFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the add go through even if the activity state is
            // already saved, though the fragment is then not kept in that saved state.
            getSupportFragmentManager().beginTransaction().add(R.id.container, personalInvoiceFragment).commitAllowingStateLoss();
        } else {
            EnterpriseInvoiceFragment enterpriseInvoiceFragment = new EnterpriseInvoiceFragment();
            enterpriseInvoiceFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.container, enterpriseInvoiceFragment).commitAllowingStateLoss();
        }
    }

    /**
     * 修改发票信息
     *
     * @param bean
     */
    @Override
    public void submission(final LifeOrderInvoice bean) {
        // Builds the form body for the update call; each optional field is added only when it is
        // non-null, so unset fields are not sent at all.
        HashMap<String, String> map = new HashMap<>();
        map.put("invoiceType", bean.getInvoiceType());
        if (bean.getOrderId() != null) {
            // The value stored under the orgId key comes from getOrderId.
            map.put("orgId", bean.getOrderId());
        }
        if (bean.getCompanyName() != null) {
            map.put("companyName", bean.getCompanyName());
        }
        if (bean.getTaxpayerNumber() != null) {
            map.put("taxpayerNumber", bean.getTaxpayerNumber());
        }
        if (bean.getRegisteredAddress() != null) {
            map.put("registeredAddress", bean.getRegisteredAddress());
        }
        if (bean.getRegisteredPhone() != null) {
            map.put("registeredPhone", bean.getRegisteredPhone());
        }
        if (bean.getBank() != null) {
            map.put("bank", bean.getBank());
        }
        if (bean.getBankAccount() != null) {
            map.put("bankAccount", bean.getBankAccount());
        }
        if (bean.getUserName() != null) {
            map.put("userName", bean.getUserName());
        }
        if (bean.getUserPhone() != null) {
            map.put("userPhone", bean.getUserPhone());
        }
        if (bean.getUserEmail() != null) {
            map.put("userEmail", bean.getUserEmail());
        }
        if (bean.getInvoiceTitle() != null) {
            map.put("invoiceTitle", bean.getInvoiceTitle());
        }
        if (bean.getUserAddress() != null) {
            map.put("userAddress", bean.getUserAddress());
        }
        // Set last, so the id from the intent replaces any id put earlier.
        map.put("id", id);
        AdvancedRetrofitHelper.enqueue(this, apiService.upDataInvoice(map), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                super.onSuccess(call, resp);
                ToastUtil.show(mContext, R.string.modification_submit_successfully);
                if (isEditChoose) {
                    // Copies the server-side id onto the bean so EventBus listeners get the edited
                    // invoice with its id.
                    bean.setId(id);
                    EventBus.getDefault().post(new EventUtils.InvoiceEventEdit(bean));
                }
                // The caller only receives RESULT_OK on this path; the error path finishes without
                // setting a result, which Android reports as RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                ToastUtil.show(mContext, R.string.modification_submit_failed);
                // A failed update also closes the screen, after the failure toast.
                finish();
            }

            @Override
            public void onEnd(Call<SimpleResp<String>> call) {
                super.onEnd(call);

            }
        });
    }
}
