/*
 * Defines the two sides of the order detail screen. View lists the calls a screen must handle to
 * fill or hide the service, goods, logistics, payment, give-info and group-book sections, and to
 * move to other pages. Presenter is a BasePagePresenter typed to that View and declares the user
 * actions it must answer.
 */
package com.belvabex.xflc.order;

import android.content.Context;

import com.braberel.domain.LogisticsListInfo;
import com.braberel.domain.ServerOrderInfo;
import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.entity.ServerOrderGroupBookInfo;

import java.util.List;

public interface MyOrderDetailContract {
    interface View{
        void setFormServerUI(ServerOrderInfo orderInfo);

        void setLogisticsVisible(List<LogisticsListInfo> logisticsListVos);

        void setGoodOrderUI(ServerOrderInfo orderInfo);

        void setAfterSaleUI(int afterSaleType);

        void setGiveInfoGone();

        void setGiveInfoUI(ServerOrderInfo orderInfo);

        void setLogisticsGone();

        void updateUi(ServerOrderInfo orderDetail);

        void setPaymentUI(ServerOrderInfo orderInfo);

        void setPaymentGone();

        void setGroupBookViewGone();

        void setGroupBookView(ServerOrderGroupBookInfo info);

        void gotoAfterSale(String orderNumber);

        void gotoInvoices(String orderNumber);

        void gotoDial(String phoneNumber);

        void gotoDealDetail(String orderCode);

        void jumpAppriseDetail(ServerOrderInfo orderDetail);

        void finishActivity();

        void cancelOrderFail(String errorMsg);

        void cancelOrderSuccess();
    }

    /**
     * Most actions take no arguments, yet View calls such as gotoAfterSale(String) need an order
     * number, so an implementation has to keep the current order as its own state.
     */
    abstract class Presenter extends BasePagePresenter<View>{
        protected abstract void gotoAfterSale();

        protected abstract void gotoInvoices();

        protected abstract void callCustomerService();

        protected abstract void queryOrder(Context context, String errorMsg);

        protected abstract void updateOrderStatus(String status);
        protected abstract void queryGroupBookInfo(String grpOrderCode);
        protected abstract void gotoGroupBookMembersList();
        protected abstract void gotoPay();

        protected abstract void gotoDealDetail();

        protected abstract void gotoAppriseDetail();

        protected abstract void paySuccess();

        protected abstract void showQrCode();

        /**
         * position selects the image the pager opens on.
         */
        protected abstract void startImagePagerActivity(int position);

        protected abstract void gotoChoosePage();
    }
}
