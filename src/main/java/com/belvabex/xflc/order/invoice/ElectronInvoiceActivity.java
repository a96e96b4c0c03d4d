/*
 * Edits the invoice details of one order taken from a list passed in the intent, as either a
 * personal or a company invoice. initialized reads the list and position, inflates both form stubs
 * once, and shows the form that matches the stored invoice type. Switching type reloads the
 * visible form from the invoice bean. On submit, the fields are checked and written into that
 * bean, and a confirm dialog follows. On confirm, the bean is put back into the list, the whole
 * list is posted as an InvoiceEvent, and the activity finishes.
 */
package com.belvabex.xflc.order.invoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StyleUtil;
import com.braberel.view.MessageDialog;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.ChooseTwoView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ElectronInvoiceActivity extends BaseActivity {

    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.tx_email)
    TextView tx_email;
    @BindView(R.id.tx_tel)
    TextView tx_tel;
    @BindView(R.id.choose_two_view)
    ChooseTwoView chooseTwoView;
    @BindView(R.id.stub_company)
    ViewStub stubCompany;
    @BindView(R.id.stub_person)
    ViewStub stubPerson;
    EditText edit_person;
    EditText editCompanyName;
    EditText editIdentify;
    EditText editAddress;
    EditText editPhone;
    EditText editBank;
    EditText editBankAccount;
    @BindView(R.id.edit_tel)
    EditText editTel;
    @BindView(R.id.edit_email)
    EditText editEmail;

    /**
     * True when the stored invoice type is "1" (personal); any other value opens the company form.
     */
    private boolean isChoosePerson = true;
    private LifeOrderInvoice eInvoiceBean;
    private ArrayList<OrderListInfo> orderListInfos;
    /**
     * Index into orderListInfos of the order being edited.
     */
    private int position = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.electron_invoic_activity;
    }

    @Override
    protected void initialized() {
        // The right title text opens the invoice rule page through ARouter, passing a title and a
        // protocol URL.
        StyleUtil.customStyleWithRightText(this, getString(R.string.invoice_information_title), getString(R.string.invoice_rule), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.invoice_rule));
                bundle.putString("url", StringUtils.getProtocolUrl(ElectronInvoiceActivity.this.mContext, UrlConstants
                        .INVOICE_PEOTOCOL, null));
                ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle);
            }
        });


        // The intent must carry a non-null list with an item at position whose invoice is
        // non-null; otherwise the next lines throw.
        orderListInfos = (ArrayList<OrderListInfo>) getIntent().getSerializableExtra("orderListInfos");
        position = getIntent().getIntExtra("position", 0);
        eInvoiceBean = orderListInfos.get(position).getLifeOrderInvoice();
        isChoosePerson = "1".equals(orderListInfos.get(position).getLifeOrderInvoice().getInvoiceType());
        chooseTwoView.setFocusable(false);
        chooseTwoView.addChosenChangeListener(new ChooseTwoView.ChosenChangeListener() {
            @Override
            public void change(int chosen) {
                // Choice changes are ignored while the selector is disabled; choice 1 means
                // personal and any other value means company.
                if (!chooseTwoView.isEnabled()) {
                    return;
                }
                setPersonShow(chosen == 1);
            }
        });

        // Both stubs are inflated before setPersonShow runs, so every EditText field is bound by
        // then. Later visibility calls on a stub apply to the view it inflated.
        stubCompany.inflate();
        editCompanyName = (EditText) findViewById(R.id.edit_company_name);
        editIdentify = (EditText) findViewById(R.id.edit_identify);
        // This id is resolved from a different package's R class than the other form fields.
        editAddress = (EditText) findViewById(com.lannelor.smartcommunityforlanlv.R.id.edit_address);
        editPhone = (EditText) findViewById(R.id.edit_phone);
        editBank = (EditText) findViewById(R.id.edit_bank);
        editBankAccount = (EditText) findViewById(R.id.edit_bank_account);

        stubPerson.inflate();
        edit_person = (EditText) findViewById(R.id.edit_person);
        setPersonShow(isChoosePerson);

    }

    /**
     * Unlike setEditText, these setters run even when a value is empty, so they clear whatever was
     * typed.
     */
    private void setOpenedUserInfo(LifeOrderInvoice eInvoiceBean) {
        chooseTwoView.setChoose(1);
        edit_person.setText(eInvoiceBean.getUserName());
        editTel.setText(eInvoiceBean.getUserPhone());
        editEmail.setText(eInvoiceBean.getUserEmail());
    }


    private void setOpenedCompanyInfo(LifeOrderInvoice eInvoiceBean) {
        chooseTwoView.setChoose(2);
        setCompanyInfo(eInvoiceBean);
    }

    /**
     * Each switch refills the form from eInvoiceBean. Personal fields are always overwritten,
     * while company fields keep typed text wherever the bean's value is empty.
     */
    private void setPersonShow(boolean isPersonShow) {
        if (isPersonShow) {
            chooseTwoView.setChoose(1);
            stubPerson.setVisibility(View.VISIBLE);
            stubCompany.setVisibility(View.GONE);
            setOpenedUserInfo(eInvoiceBean);
        } else {
            chooseTwoView.setChoose(2);
            stubPerson.setVisibility(View.GONE);
            stubCompany.setVisibility(View.VISIBLE);
            setOpenedCompanyInfo(eInvoiceBean);
        }

    }

    /**
     * Setters on eInvoiceBean run as each check passes. An early return leaves the fields set so
     * far changed; for example, the type is already "2" if the company name is missing.
     */
    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // For a personal invoice, the trimmed name becomes both the invoice title and the
                // user name.
                if (chooseTwoView.getChoose() == 1) {
                    String trim = edit_person.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        ToastUtil.show(mContext, R.string.please_input_invoice_title);
                        return;
                    }
                    eInvoiceBean.setInvoiceTitle(trim);
                    eInvoiceBean.setUserName(trim);
                    //普票个人
                    eInvoiceBean.setInvoiceType("1");

                } else {
                    // Company name and taxpayer number are required. Address, phone, bank and
                    // account overwrite the bean only when they are non-empty, so blank fields
                    // keep the earlier values.
                    eInvoiceBean.setInvoiceType("2");
                    String companyName = editCompanyName.getText().toString().trim();
                    if (TextUtils.isEmpty(companyName)) {
                        ToastUtil.show(mContext, R.string.please_input_company_name);
                        return;
                    }
                    eInvoiceBean.setInvoiceTitle(companyName);
                    eInvoiceBean.setCompanyName(companyName);

                    String idenfiy = editIdentify.getText().toString().trim();
                    if (TextUtils.isEmpty(idenfiy)) {
                        ToastUtil.show(mContext, R.string.please_input_taxpayer_id_number);
                        return;
                    }
                    eInvoiceBean.setTaxpayerNumber(idenfiy);

                    String address = editAddress.getText().toString().trim();

                    if (!TextUtils.isEmpty(address)) {
                        eInvoiceBean.setRegisteredAddress(address);
                    }
                    String phoneNumer = editPhone.getText().toString().trim();

                    if (!TextUtils.isEmpty(phoneNumer)) {
                        eInvoiceBean.setRegisteredPhone(phoneNumer);
                    }

                    String banks = editBank.getText().toString().trim();

                    if (!TextUtils.isEmpty(banks)) {
                        eInvoiceBean.setBank(banks);
                    }
                    String bankAcconts = editBankAccount.getText().toString().trim();
                    if (!TextUtils.isEmpty(bankAcconts)) {
                        eInvoiceBean.setBankAccount(bankAcconts);
                    }
                }

                // The phone is not trimmed and needs at least 11 characters, so "1381234567" (10
                // characters) is rejected. The email is optional and is checked only when it is
                // non-empty.
                String tel = editTel.getText().toString();
                String email = editEmail.getText().toString().trim();
                if (TextUtils.isEmpty(tel) || tel.length() < 11) {
                    ToastUtil.show(mContext, R.string.please_input_11_digit_invoice_receiver_phone_number);
                    return;
                }
                if (!TextUtils.isEmpty(email) && !InputRegularUtils.isEmail(email)) {
                    ToastUtil.show(mContext, R.string.please_input_correct_invoice_receiver_email);
                    return;
                }
                eInvoiceBean.setUserPhone(tel);
                eInvoiceBean.setUserEmail(email);
                // Nothing is saved to the list until the confirm dialog is answered.
                setBtnSubmit(eInvoiceBean);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the submit checks, an empty phone passes here; only a short non-empty phone or a
     * badly formed email returns false, after a toast.
     */
    private boolean isAcceptInfoLegal(LifeOrderInvoice eInvoiceBean) {
        String tel = editTel.getText().toString();
        String email = editEmail.getText().toString().trim();
        if (!TextUtils.isEmpty(tel) && tel.length() < 11) {
            ToastUtil.show(mContext, R.string.please_input_11_digit_invoice_receiver_phone_number);
            return false;
        }
        if (!TextUtils.isEmpty(email) && !InputRegularUtils.isEmail(email)) {
            ToastUtil.show(mContext, R.string.please_input_correct_invoice_receiver_email);
            return false;
        }
        return true;
    }

    /**
     * Besides the company fields, this also fills the receiver phone and email.
     */
    private void setCompanyInfo(LifeOrderInvoice eInvoiceBean) {
        if (eInvoiceBean == null) return;
        setEditText(editCompanyName, eInvoiceBean.getCompanyName());
        setEditText(editIdentify, eInvoiceBean.getTaxpayerNumber());
        setEditText(editAddress, eInvoiceBean.getRegisteredAddress());
        setEditText(editPhone, eInvoiceBean.getRegisteredPhone());
        setEditText(editBank, eInvoiceBean.getBank());
        setEditText(editBankAccount, eInvoiceBean.getBankAccount());
        setEditText(editTel, eInvoiceBean.getUserPhone());
        setEditText(editEmail, eInvoiceBean.getUserEmail());
    }


    /**
     * Null or empty values leave the current text untouched. Otherwise the cursor is moved to the
     * end of the new text.
     */
    private void setEditText(EditText editText, String editStr) {
        if (!TextUtils.isEmpty(editStr)) {
            editText.setText(editStr);
            editText.setSelection(editText.getText().length());
        }
    }

    private void setBtnSubmit(final LifeOrderInvoice eInvoiceBean) {
        MessageDialog.showDoubleConfirmDialog(mContext, getString(R.string.tips), this.getString(R.string.confirm_e_invoice_info_hint),
                getString(R.string.org_alter), getString(R.string.common_confirm2), new MessageDialog.DialogDoubleConfirmClickListener() {
                    @Override
                    public void confirm(int whitch) {
                        // Only button index 0 commits the edit; any other answer keeps the
                        // activity open with the bean already updated.
                        if (whitch == 0) {
                            {
                                orderListInfos.get(position).setLifeOrderInvoice(eInvoiceBean);
                                // The whole list is posted, not just the edited item, before the
                                // activity finishes.
                                EventBus.getDefault().post(new EventUtils.InvoiceEvent(orderListInfos));
                                finish();
                            }
                        }
                    }
                });
    }
}
