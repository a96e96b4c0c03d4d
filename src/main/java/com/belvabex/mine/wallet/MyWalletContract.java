/*
 * Pairs the wallet presenter's three data requests with the two view callbacks that receive their
 * results. Balances arrive through showMoney as strings, and red packet lists arrive through
 * showRedPackets.
 */
package com.belvabex.mine.wallet;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.base.BaseView;
import com.belvabex.mine.bean.RedPacket;

import java.util.List;

public interface MyWalletContract {

    abstract class Presenter extends BasePresenter<View> {

        /**
         * 获取账户余额
         */
        protected abstract void getMoney(boolean isShow);

        /**
         * 获取组织的钱包余额
         */
        protected abstract void getOrgMoney(boolean isShow, String orgId);

        protected abstract void getRedPacketsById(String rechargeId);
    }

    interface View extends BaseView {

        void showMoney(String money);

        void showRedPackets(List<RedPacket> redPackets);
    }
}
