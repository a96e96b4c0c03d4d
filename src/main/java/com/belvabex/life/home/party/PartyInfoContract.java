/*
 * Pairs a view that binds a list of tabs with a presenter that fetches the tabs for a code and
 * hands them back.
 */
package com.belvabex.life.home.party;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.entity.TypeInfo;

import java.util.List;

public interface PartyInfoContract {
    interface View {
        void setDataAndBindViewpager(List<TypeInfo> list);
    }
    /**
     *控制器
     */
    abstract class Presenter extends BasePresenter<View> {
        protected abstract void getTabs(String code);
    }
}
