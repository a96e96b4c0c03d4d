/*
 * MVP contract for the base-service screen. The View receives either a service list or a repair
 * response. The abstract Presenter, a BasePagePresenter bound to that View, loads data, chooses
 * the next screen, supplies intro text and sets up the title bar.
 */
package com.belvabex.butler.form.contract;

import android.app.Activity;
import android.os.Bundle;

import com.belvabex.butler.form.bean.BaseServeEntity;
import com.belvabex.butler.form.bean.RepairResp;
import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.view.TitleBar;

import java.util.List;

public interface BaseServeContract {
    interface View {
        void updateRecycleView(List<BaseServeEntity> list);
        void updateRepairList(RepairResp list);
    }

    abstract class Presenter extends BasePagePresenter<View> {
        public abstract void getData(int code, String id);

        public abstract void goNextStep(Bundle bundle);

        public abstract String getIntro(int code);

        public abstract void doSetTitle(Activity context, int code, TitleBar tb_title, String subjectId);

        public abstract void getRepairList(String id);
    }

}
