/*
 * Shows the details of one order invoice. initialized sets up the title bar, whose right-side text
 * opens the invoice rule web page, then reads the "orderInvoiceId" extra and requests the invoice
 * detail. Only a successful response with data stores eInvoiceBean and calls setUI, which fills
 * the views. setUI also builds the item list through splitInvoiceMoney, which adds a service-fee
 * row and a red-packet row to the invoice items. eInvoiceBean stays null until that response
 * arrives, so the download click handler checks it before opening the PDF link.
 */
package com.belvabex.xflc.order.invoice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.adapter.SpaceItemDecoration;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Utils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class InvoiceMoneyActivity extends BaseActivity{


  /* begin ButterKnife Injected */
  @BindView(R.id.tv_download)
  TextView tvDownload;
  @BindView(R.id.order_state)
  TextView orderState;
  @BindView(R.id.tv_order_no)
  TextView tvOrderNo;
  @BindView(R.id.order_submit_time)
  TextView orderSubmitTime;
  @BindView(R.id.layout_order_infomation)
  LinearLayout layoutOrderInfomation;
  @BindView(R.id.tv_invoice_type)
  TextView tvInvoiceType;
  @BindView(R.id.tv_invoice_title)
  TextView tvInvoiceTitle;
  @BindView(R.id.tv_company)
  TextView tvCompany;
  @BindView(R.id.linear_invoice_number)
  LinearLayout linear_invoice_number;
  @BindView(R.id.tv_invoice_number)
  TextView tv_invoice_number;
  @BindView(R.id.tv_invoice_content)
  TextView tvInvoiceContent;
  @BindView(R.id.tv_user_phone)
  TextView tvUserPhone;
  @BindView(R.id.tv_user_email)
  TextView tvUserEmail;
  @BindView(R.id.layout_company_name)
  LinearLayout layoutCompanyName;
  @BindView(R.id.tv_user_address)
  TextView tvUserAddress;
  @BindView(R.id.bill_info)
  TextView bill_info;
  @BindView(R.id.tv_user_name)
  TextView tvUserName;
  @BindView(R.id.tx_remark)
  TextView tx_remark;
  /**
   * 订单需开发票金额
   */
  @BindView(R.id.tx_money)
  TextView tx_money;
  @BindView(com.belvabex.base.R.id.recycle_view)
  RecyclerView recycleView;
  /* end ButterKnife Injected */

  LifeOrderInvoice eInvoiceBean;


  @Override
  protected int getLayoutId() {
    // Every id bound by InvoiceMoneyActivity_ViewBinding must exist in this layout, or binding
    // throws.
    return R.layout.invoice_money_activity;
  }

  @Override
  protected void initialized() {
    StyleUtil.customStyleWithRightText(this, getString(R.string.invoice_details), getString(R.string.invoice_rule),
        new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            Bundle args = new Bundle();
            // The web screen is reached by route path and reads its page title and address from
            // these "title" and "url" extras.
            args.putString("title", getString(R.string.invoice_rule));
            args.putString("url", StringUtils.getProtocolUrl(mContext, UrlConstants.INVOICE_PEOTOCOL, null));
            ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", args);
          }
        });
    String orderInvoiceId = getIntent().getStringExtra("orderInvoiceId");
    // Without the extra, no request is made and the views keep their layout defaults.
    if (orderInvoiceId == null) return;
    getOrderInvoiceDetail(orderInvoiceId);
  }

  private void getOrderInvoiceDetail(String orderInvoiceId) {
    EInvoiceService service = RetrofitManager.createService(EInvoiceService.class);
    // The request is asynchronous. setUI runs only from this callback, so a failed call or empty
    // data leaves the views unfilled and eInvoiceBean null.
    AdvancedRetrofitHelper.enqueue(this, service.queryOrderInvoiceDetail(orderInvoiceId),new SimpleRetrofitCallback<SimpleResp<LifeOrderInvoice>>(){
      @Override
      public void onSuccess(Call<SimpleResp<LifeOrderInvoice>> call, SimpleResp<LifeOrderInvoice> response) {
        super.onSuccess(call, response);
        if (response != null && response.getData() != null) {
            eInvoiceBean = response.getData();
            setUI();
        }
      }
    });
  }

  private void setUI() {
    // The bill info line is shown for every business type except "7", compared case-insensitively.
    bill_info.setVisibility(View.VISIBLE);
    if("7".equalsIgnoreCase(eInvoiceBean.getBusinessType())){
      bill_info.setVisibility(View.GONE);
    }
    orderState.setText(LifeOrderInvoice.getOrderInvoiceStatus(this, eInvoiceBean.getInvoiceStatus()));
    orderState.setBackgroundResource(LifeOrderInvoice.getOrderInvoiceStatusBg(eInvoiceBean.getInvoiceStatus()));
    String serialNumber = eInvoiceBean.getSerialNumber();
    tvOrderNo.setText(serialNumber);
    orderSubmitTime.setText(eInvoiceBean.getReferTime());
    tv_invoice_number.setText(eInvoiceBean.getInvoiceNumber());
    // The invoice number row needs both a status other than "0" and a non-empty number. For
    // example, status "1" with a number shows it, while status "0" hides it even when a number is
    // present.
    if (!"0".equalsIgnoreCase(eInvoiceBean.getInvoiceStatus()) && !TextUtils.isEmpty(eInvoiceBean.getInvoiceNumber())) {
      linear_invoice_number.setVisibility(View.VISIBLE);
    } else {
      linear_invoice_number.setVisibility(View.GONE);
    }
    tvInvoiceType.setText(Utils.getInvoiceDetailType(this, eInvoiceBean.getInvoiceType(),
        eInvoiceBean.getInvoiceMaterial()));
    tvInvoiceTitle.setText(eInvoiceBean.getInvoiceTitle());
    // Every branch hides the company name row; types "2" and "3" also fill tvCompany, which stays
    // hidden inside it.
    String invoiceType = eInvoiceBean.getInvoiceType();
    if ("1".equals(invoiceType)) {
      layoutCompanyName.setVisibility(View.GONE);
    } else {
      if ("2".equals(invoiceType)) {
        layoutCompanyName.setVisibility(View.GONE);
        tvCompany.setText(eInvoiceBean.getCompanyName());
      } else if (eInvoiceBean.getInvoiceType().equals("3")) {
        layoutCompanyName.setVisibility(View.GONE);
        tvCompany.setText(eInvoiceBean.getCompanyName());
      }
    }
    tvUserName.setText(getString(R.string.invoice_receiver_user_format, eInvoiceBean.getUserName()));
    tvUserPhone.setText(getString(R.string.invoice_receiver_phone_format, StringUtils.phoneNumDeal(eInvoiceBean.getUserPhone())));
    // For type "3" the email line is hidden, but its text is still set below.
    if ("3".equalsIgnoreCase(eInvoiceBean.getInvoiceType())) {
      tvUserEmail.setVisibility(View.GONE);
    } else {
      tvUserEmail.setVisibility(View.VISIBLE);
    }
    tvUserEmail.setText(TextUtils.isEmpty(eInvoiceBean.getUserEmail()) ? getString(R.string.invoice_receiver_email_not_filled) :
        getString(R.string.invoice_receiver_email_format, StringUtils.settingEmail(eInvoiceBean.getUserEmail())));
    tvUserAddress.setText(TextUtils.isEmpty(eInvoiceBean.getUserAddress()) ? getString(R.string.mail_address_not_filled) :
            getString(R.string.mail_address_format, eInvoiceBean.getUserAddress()));
    // The amount string is shown as received, after a yen sign, with no number formatting.
    tx_money.setText(String.format("¥ %s", eInvoiceBean.getInvoiceMoney()));
    recycleView.setLayoutManager(new LinearLayoutManager(this));
    recycleView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dip2px(this, 15.0F)));
    // The rows are the invoice items plus any fee and red-packet rows from splitInvoiceMoney.
    recycleView.setAdapter(new RecycleCommonAdapter<LifeOrderInvoice.InvoiceItemBean>(this,splitInvoiceMoney(eInvoiceBean), R.layout.invoice_money_item) {
      @Override
      public void convert(RecycleCommonViewHolder helper, LifeOrderInvoice.InvoiceItemBean item, int position) {
          // An item with isInvoice "1" uses normal colours and its plain name. Any other value
          // greys out both the name and the money and wraps the name in the "not available"
          // format.
          boolean isCanOpen = "1".equalsIgnoreCase(item.getIsInvoice());
          helper.setTextColor(InvoiceMoneyActivity.this, R.id.tx_good, isCanOpen
              ? R.color.common_color_font_black : R.color.common_color_font_gray);
          helper.setTextColor(InvoiceMoneyActivity.this, R.id.tx_money, isCanOpen
              ? R.color.common_color_money : R.color.common_color_font_gray);
          helper.setText(R.id.tx_good, isCanOpen ? item.getProductName()
              : getString(R.string.invoice_not_available_format, item.getProductName()));
          // Red-packet rows get a "-" before the yen sign to show a deduction; other rows get an
          // empty string there, leaving a leading blank.
          helper.setText(R.id.tx_money, String.format("%s ¥ %s", item.getIsRedPackage() ? "-" : "",
              ProductUtils.getPriceString(item.getInvoiceMoney())));
      }
    });
    // Download is visible only when the status is "1" and the material is not "2". For example,
    // status "1" with material "1" shows it, and status "1" with material "2" hides it.
    tvDownload.setVisibility(!"1".equalsIgnoreCase(eInvoiceBean.getInvoiceStatus())
        || "2".equalsIgnoreCase(eInvoiceBean.getInvoiceMaterial()) ? View.GONE : View.VISIBLE);

    // Type "3" hides download even when the status and material checks above would show it.
    if(eInvoiceBean.getInvoiceType().equals("3")){
      tvDownload.setVisibility(View.GONE);
    }
    tx_remark.setText(String.format("备注：%s",eInvoiceBean.getRemarks()));
    // The remark text is always set, but the line is hidden when the remarks are empty.
    if(TextUtils.isEmpty(eInvoiceBean.getRemarks())) {
      tx_remark.setVisibility(View.GONE);
    } else {
      tx_remark.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Returns a new list, so the bean's own item list is never changed by the added rows.
   */
  private List<LifeOrderInvoice.InvoiceItemBean> splitInvoiceMoney(LifeOrderInvoice eInvoiceBean) {
    List<LifeOrderInvoice.InvoiceItemBean> invoiceItemBeanList = new ArrayList<>();
    // With no invoice items the result is empty, and the fee and red-packet rows are skipped even
    // when those amounts are non-zero.
    if (eInvoiceBean == null || eInvoiceBean.getInvoiceItem() == null || eInvoiceBean.getInvoiceItem().size() == 0)
      return invoiceItemBeanList;

    invoiceItemBeanList.addAll(eInvoiceBean.getInvoiceItem());
    // 服务费（运费）
    if (!TextUtils.isEmpty(eInvoiceBean.getServiceFee()) && StringUtils.stringToDouble(eInvoiceBean.getServiceFee()) > 0) {
      LifeOrderInvoice.InvoiceItemBean invoiceItem = new LifeOrderInvoice.InvoiceItemBean();
      if ("1".equals(eInvoiceBean.getDeliveryType()))
        invoiceItem.setProductName(getString(R.string.business_freight));
      else
        invoiceItem.setProductName(getString(R.string.invoice_service_fee));
      // Marking the fee row as invoiceable and not a red packet makes it show in normal colours
      // with no minus sign.
      invoiceItem.setIsInvoice("1");
      invoiceItem.setIsRedPackage(false);
      invoiceItem.setInvoiceMoney(eInvoiceBean.getServiceFee());
      invoiceItemBeanList.add(invoiceItem);
    }
    // 红包金额
    if (ConvertUtils.getDoubleByString(eInvoiceBean.getRedpacketMoney()) != 0) {
      LifeOrderInvoice.InvoiceItemBean invoiceItem = new LifeOrderInvoice.InvoiceItemBean();
      invoiceItem.setProductName(getString(R.string.invoice_red_package_deduction));
      invoiceItem.setInvoiceMoney(eInvoiceBean.getRedpacketMoney());
      invoiceItem.setIsInvoice("1");
      invoiceItem.setIsRedPackage(true);
      invoiceItemBeanList.add(invoiceItem);
    }
    return invoiceItemBeanList;
  }

  @OnClick(R.id.tv_download)
  public void onViewClicked() {
    // The bean is filled only after the request succeeds, so a tap before then, or an invoice
    // without a PDF link, does nothing.
    if (eInvoiceBean == null || TextUtils.isEmpty(eInvoiceBean.getInvoicePdfUrl())) {
      return;
    }
    Uri uri = Uri.parse(eInvoiceBean.getInvoicePdfUrl());
    // ACTION_VIEW passes the PDF address to whichever installed app handles it, such as a browser
    // or PDF viewer.
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    startActivity(intent);
  }
}
