package com.belvabex.life.home.finance.contract;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.life.home.finance.entity.LifeFinanceHomeBean;

/**
 * Contract between the community-bank (finance) home page and its presenter: one request fills the
 * whole page.
 */
public interface LifeFinanceContract {
    interface View {
        void setFinanceData(LifeFinanceHomeBean lifeFinanceHomeBean);

        void onEnd();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void geData();
    }
}
