package com.belvabex.life.home.business.contract;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.entity.ProductDetailInfo;

import java.util.List;

/**
 * One product list page of the life tab (hot, new or group-buy products, by type code).
 */
public interface LifeBusinessTypeContract {
    interface View {
        void setLifeTypeList(List<ProductDetailInfo> list);

        void setCanLoadMore(boolean bool);

        void onEnd();
    }

    abstract class Presenter extends BasePagePresenter<View> {
        public abstract void getData(boolean isFirstPage, String typeCode);

        protected abstract void cancelCalls();
    }
}
