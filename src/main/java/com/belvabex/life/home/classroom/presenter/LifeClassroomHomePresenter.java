/*
 * Loads the classroom home page with a single queryEducationHome call and hands the result to the
 * view. On success the view gets setClassroomData, and when the call ends it gets onEnd; both are
 * skipped while isViewAttached() reports false.
 */
package com.belvabex.life.home.classroom.presenter;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.life.home.classroom.contract.LifeClassroomHomeContract;
import com.belvabex.life.home.classroom.entity.LifeClassroomHomeBean;
import com.belvabex.life.services.LifeService;

import javax.inject.Inject;

import retrofit2.Call;

public class LifeClassroomHomePresenter extends LifeClassroomHomeContract.Presenter {

    LifeService lifeService;

    @Inject
    public LifeClassroomHomePresenter() {
        // The service is built once per presenter, in the constructor that Dagger calls through
        // @Inject.
        lifeService = RetrofitManager.createService(LifeService.class);
    }

    @Override
    public void geData() {
        AdvancedRetrofitHelper.enqueue(this, lifeService.queryEducationHome(), new SimpleRetrofitCallback<SimpleResp<LifeClassroomHomeBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<LifeClassroomHomeBean>> call, SimpleResp<LifeClassroomHomeBean> response) {
                super.onSuccess(call, response);
                if (isViewAttached()) {
                    // A null response becomes null data, so setClassroomData must cope with null.
                    getView().setClassroomData(response == null ? null : response.getData());
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<LifeClassroomHomeBean>> call) {
                // The base class's handling runs before the view is told, the same as in
                // onSuccess.
                super.onEnd(call);
                if (isViewAttached()) {
                    getView().onEnd();
                }
            }
        });
    }
}
