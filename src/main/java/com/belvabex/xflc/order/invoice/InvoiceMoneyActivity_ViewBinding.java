/*
 * Binds the views of an InvoiceMoneyActivity's layout to that activity's fields and routes clicks
 * on the download text to its no-argument onViewClicked. The one-argument constructor uses the
 * window's decor view as the root; the two-argument one takes any root view. Each id must exist
 * under that root and match the field's type, or the lookup throws. unbind nulls every bound
 * field, then detaches the download listener, and throws if it is called again.
 */
package com.belvabex.xflc.order.invoice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.base.R;

public class InvoiceMoneyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings are already cleared.
     */
    private InvoiceMoneyActivity target;

    /**
     * The download view, kept only so unbind can remove its click listener.
     */
    private View tvDownloadView;

    public InvoiceMoneyActivity_ViewBinding(InvoiceMoneyActivity target) {
        // Requires the activity's content view to be set already, since the lookup starts from the
        // window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceMoneyActivity_ViewBinding(final InvoiceMoneyActivity target, View source) {
        this.target = target;

        View view;

        // This R is the base module's, matching the id on the recycleView field; every other id
        // here is qualified with com.braberel.R.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.tx_money = Utils.findRequiredViewAsType(source, com.braberel.R.id.tx_money, "field 'tx_money'", TextView.class);
        // The download view is found and cast in two steps because the uncast view is also kept
        // and given a click listener, unlike the other fields.
        view = Utils.findRequiredView(source, com.braberel.R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
        target.tvDownload = Utils.castView(view, com.braberel.R.id.tv_download, "field 'tvDownload'", TextView.class);
        tvDownloadView = view;
        // The debouncing listener ignores a repeat tap that arrives before the previous one has
        // been handled, so one double tap does not start two viewer activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.orderState = Utils.findRequiredViewAsType(source, com.braberel.R.id.order_state, "field 'orderState'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.orderSubmitTime = Utils.findRequiredViewAsType(source, com.braberel.R.id.order_submit_time, "field 'orderSubmitTime'", TextView.class);
        target.layoutOrderInfomation = Utils.findRequiredViewAsType(source, com.braberel.R.id.layout_order_infomation, "field 'layoutOrderInfomation'", LinearLayout.class);
        target.tvInvoiceType = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
        target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvInvoiceContent = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.tvUserEmail = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_user_email, "field 'tvUserEmail'", TextView.class);
        target.layoutCompanyName = Utils.findRequiredViewAsType(source, com.braberel.R.id.layout_company_name, "field 'layoutCompanyName'", LinearLayout.class);
        target.tvUserAddress = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
        target.bill_info = Utils.findRequiredViewAsType(source, com.braberel.R.id.bill_info, "field 'bill_info'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.linear_invoice_number = Utils.findRequiredViewAsType(source, com.braberel.R.id.linear_invoice_number, "field 'linear_invoice_number'", LinearLayout.class);
        target.tv_invoice_number = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_invoice_number, "field 'tv_invoice_number'", TextView.class);
        target.tx_remark = Utils.findRequiredViewAsType(source, com.braberel.R.id.tx_remark, "field 'tx_remark'", TextView.class);
    }

    @Override
    public void unbind() {
        InvoiceMoneyActivity target = this.target;
        // Calling unbind twice is reported as an error instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so even a partly completed unbind counts as
        // done.
        this.target = null;

        target.recycleView = null;
        target.tx_money = null;
        target.tvDownload = null;
        target.orderState = null;
        target.tvOrderNo = null;
        target.orderSubmitTime = null;
        target.layoutOrderInfomation = null;
        target.tvInvoiceType = null;
        target.tvInvoiceTitle = null;
        target.tvCompany = null;
        target.tvInvoiceContent = null;
        target.tvUserPhone = null;
        target.tvUserEmail = null;
        target.layoutCompanyName = null;
        target.tvUserAddress = null;
        target.bill_info = null;
        target.tvUserName = null;
        target.linear_invoice_number = null;
        target.tv_invoice_number = null;
        target.tx_remark = null;

        // Removing the listener stops later taps from calling onViewClicked on an activity whose
        // fields are now null.
        tvDownloadView.setOnClickListener(null);
        tvDownloadView = null;
    }
}
