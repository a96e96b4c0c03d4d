/*
 * Pairs the tab-list view callback with its presenter, which loads the tabs for a type.
 */
package com.belvabex.life.home.blueberry;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.entity.TypeInfo;

import java.util.List;

public interface LifeBlueBerryContract {

    interface View {
        void setDataAndBindViewpager(List<TypeInfo> typeInfoList);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract protected void getTabs(String type);
    }
}
