/*
 * Shows the itemised bill for the bill ids passed in the launching intent, with the property name
 * and address in a list header. initialized reads the extras, builds an adapter over
 * billDetailList, attaches the header, wires the invoice button and then calls getData. getData
 * appends the response rows to that same list and records pdfUrl, which the click handler
 * downloads to external storage after a permission check. The payStatus extra is sent with the
 * request and also read by every row to switch between paid and unpaid styling.
 */
package com.belvabex.bulter.tenement.view;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.belvabex.bulter.tenement.R;
import com.belvabex.bulter.tenement.bean.TenementBillDetailResp;
import com.belvabex.bulter.tenement.net.service.TenementService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.net.DownLoadThread;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/uama_butlter_tenement/TenementBillDetailActivity")
public class TenementBillDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Payment status codes; the row binder compares payStatus against the literal "1", which is
     * the same value as STATUS_HAS_PAY.
     */
    public final static String STATUS_UN_PAY = "0";
    public final static String STATUS_HAS_PAY = "1";
    @BindView(R.id.list_bill_detail)
    ListView listBillDetail;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * These views live in the inflated header or the activity layout, so initialized looks them up
     * with findViewById instead of through the bindings.
     */
    TextView txPartName;
    TextView partAddress;
    LinearLayout layoutBillPdf;
    TextView tvCheckInvoice;
    /**
     * Backing list shared with the adapter; getData appends to it, and the rows appear after
     * notifyDataSetChanged.
     */
    private List<TenementBillDetailResp.DataBean.BillDetailListBean> billDetailList;
    private ListCommonAdapter listCommonAdapter;
    /**
     * Set in onSuccess from the response and read when the invoice download starts.
     */
    String pdfUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.butler_tenement_order_detail;
    }

    @Override
    protected void initMVP() {

    }

    @Override
    protected void initialized() {
        mTitleBar.customStyleWithLeft(this, getString(R.string.butler_tenement_bill_detail));
        ArrayList<String> idList = getIntent().getStringArrayListExtra("idList");
        final String payStatus = getIntent().getStringExtra("payStatus");
        // With no ids the method returns before the adapter, header and click listener are set up,
        // and no request is made.
        if (idList == null || idList.size() == 0) return;
        billDetailList = new ArrayList<>();
        listCommonAdapter = new ListCommonAdapter<TenementBillDetailResp.DataBean.BillDetailListBean>(TenementBillDetailActivity.this, billDetailList, R.layout.butler_tenement_order_detail_item) {
            @Override
            public void convert(ListCommonViewHolder helper, TenementBillDetailResp.DataBean.BillDetailListBean item, int position) {
                // Amounts get a ¥ prefix; the unit price joins price and unit with no separator,
                // so price "3" and unit "/t" show as "¥3/t".
                helper.setText(R.id.tx_yearMonth, item.getBillPeriod())
                        .setText(R.id.tx_orderMoney, String.format("¥%s", item.getShouldPayMoney()))
                        .setText(R.id.tx_payedMoney, String.format("¥%s", item.getPaidMoney()))
                        .setText(R.id.tx_payMoney, String.format("¥%s", item.getTotalPrice()))
                        .setText(R.id.tx_period, item.getPeriod())
                        .setText(R.id.tx_unitPrice, String.format("¥%s%s", item.getPrice(), item.getUnit()))
                        .setText(R.id.tx_count, item.getCount())
                        .setText(R.id.tx_order_number, item.getSerialNumber())
                        .setText(R.id.tx_time, item.getPayTime())
                        .setText(R.id.tx_pay_type, item.getPayTypeName());
                // A null payStatus gives false here, so those rows get unpaid styling.
                boolean isPayed = "1".equalsIgnoreCase(payStatus);
                // Paid rows show the paid stamp, serial number, pay time and pay type; unpaid rows
                // hide them and draw both amounts in the money colour.
                helper.getView(R.id.img_has_pay).setVisibility(isPayed ? View.VISIBLE : View.GONE);
                helper.getView(R.id.relative_order_number).setVisibility(isPayed ? View.VISIBLE : View.GONE);
                helper.getView(R.id.relative_time).setVisibility(isPayed ? View.VISIBLE : View.GONE);
                helper.getView(R.id.relative_pay_type).setVisibility(isPayed ? View.VISIBLE : View.GONE);
                helper.setTextColor(mContext, R.id.tx_orderMoney, isPayed ? R.color.common_color_font_black : R.color.common_color_money);
                helper.setTextColor(mContext, R.id.tx_payedMoney, isPayed ? R.color.common_color_font_black : R.color.common_color_money);
            }
        };
        // The header is inflated without a parent and added before setAdapter, which older
        // ListView versions require.
        View headView = getLayoutInflater().inflate(R.layout.butler_tenement_bill_detail_head, null);
        txPartName = (TextView) headView.findViewById(R.id.tx_part);
        partAddress = (TextView) headView.findViewById(R.id.tx_address);
        listBillDetail.addHeaderView(headView);
        listBillDetail.setAdapter(listCommonAdapter);

        layoutBillPdf = findViewById(R.id.layout_bill_pdf);
        tvCheckInvoice = findViewById(R.id.tv_check_invoice);
        tvCheckInvoice.setOnClickListener(this);
        getData(idList, payStatus);
    }

    /**
     * Shows a progress dialog, then enqueues the detail request with the ids and status; the
     * callbacks fill the list, the header texts and the PDF section.
     */
    private void getData(ArrayList<String> idList, String payStatus) {
        ProgressDialogUtils.showProgress(mContext, getString(R.string.butler_tenement_searching));
        TenementService tenementService = RetrofitManager.createService(TenementService.class);
        AdvancedRetrofitHelper.enqueue(
                this, tenementService.getEstatesDetailByMonth(idList, String.valueOf(payStatus)), new SimpleRetrofitCallback<TenementBillDetailResp>() {
                    @Override
                    public void onSuccess(retrofit2.Call<TenementBillDetailResp> call, TenementBillDetailResp result) {
                        // Each of the three callbacks cancels the dialog, so it closes whether the
                        // request succeeds or fails.
                        ProgressDialogUtils.cancelProgress();
                        // A response with no data or no detail list leaves the list, the header
                        // texts and the PDF section unchanged.
                        if (result.getData() == null || result.getData().getBillDetailList() == null) {
                            return;
                        }
                        // Rows are appended, not replaced, to whatever billDetailList already
                        // holds.
                        billDetailList.addAll(result.getData().getBillDetailList());
                        listCommonAdapter.notifyDataSetChanged();
                        txPartName.setText(result.getData().getItem());
                        partAddress.setText(result.getData().getItemAddress());
                        pdfUrl = result.getData().getBillPDFUrl();
                        // The PDF section is shown only when a non-empty URL came back; null or
                        // empty hides it.
                        if (TextUtils.isEmpty(pdfUrl)) {
                            layoutBillPdf.setVisibility(View.GONE);
                        } else {
                            layoutBillPdf.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call<TenementBillDetailResp> call, String code, String msg) {
                        ProgressDialogUtils.cancelProgress();
                    }

                    @Override
                    public void onEnd(Call<TenementBillDetailResp> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_check_invoice) {
            // The download runs only from the success callback of the external storage permission
            // check.
            PermissionUtils.checkExternalPermission(mContext, "", new SuccessListener() {
                @Override
                public void success() {
                    // The target folder sits under the external storage root, named by
                    // Constants.INVOICES_BILL_FILE, and mkdirs creates any missing parent folders
                    // too.
                    String file_path = Environment.getExternalStorageDirectory() + File.separator + Constants.INVOICES_BILL_FILE;
                    if (!new File(file_path).exists()) {
                        new File(file_path).mkdirs();//新建一个空文件夹
                    }
                    String URL = pdfUrl;
                    // The timestamp gives a new name per millisecond, e.g. 1700000000000 gives
                    // SmartCommunity_1700000000000.pdf.
                    String PATH = file_path + File.separator + "SmartCommunity_" + System.currentTimeMillis() + ".pdf";
                    // The download is handed to DownLoadThread through its constructor; no
                    // reference to the instance is kept here.
                    new DownLoadThread(mContext, URL, PATH);
                }
            });
        }
    }
}
