/*
 * Defines the view and presenter pair for the business home screen. The presenter's
 * getBusinessTopData fills the view's icon, focus, recommend, special and kill sections from one
 * response and then calls toProductTab. getShopCartNumber feeds setShopCartNumber, and OnEnd marks
 * the end of the top-data request.
 */
package com.belvabex.life.home.business.contract;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.life.home.business.entity.LifeSeckillGroupBean;
import com.belvabex.life.home.business.entity.resp.BusinessCircleResp;

import java.util.List;

public interface LifeBusinessHomeContract {
    interface View {
        void setServerGroup(List<IconBean> list);

        void setFocusGroup(FocusBean viewpagerBeanX);

        void setRecommendGroup(List<ProductDetailInfo> productBeans);

        void setKillGroup(List<LifeSeckillGroupBean> list);

        void setSpecial(List<BusinessCircleResp.PromotionListBean> list);

        void setShopCartNumber(int count);

        void OnEnd();

        void toProductTab();
    }

    /**
     * Bound to View through BasePresenter's type parameter, so implementations reach the screen
     * through getView().
     */
    abstract class Presenter extends BasePresenter<View> {
        protected abstract void getBusinessTopData();

        protected abstract void getShopCartNumber();
    }
}
