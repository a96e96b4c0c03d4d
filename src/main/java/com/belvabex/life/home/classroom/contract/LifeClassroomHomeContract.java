package com.belvabex.life.home.classroom.contract;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.life.home.classroom.entity.LifeClassroomHomeBean;

/**
 * Contract between the classroom home page and its presenter: one request fills the whole page.
 */
public interface LifeClassroomHomeContract {
    interface View {
        void setClassroomData(LifeClassroomHomeBean lifeClassroomHomeBean);

        void onEnd();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void geData();
    }
}
