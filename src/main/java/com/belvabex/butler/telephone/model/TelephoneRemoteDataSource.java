/*
 * Loads the telephone directory from the remote service, merges its two sections into one list
 * tagged with a category name and id, saves that list through the DAO, and hands it to the
 * caller's callback. The network call, the merge and the DAO insert run on the io scheduler. Only
 * the final result or failure is delivered on the Android main thread. Each subscription joins the
 * CompositeDisposable passed in, so whoever owns that container can cancel a pending load and its
 * callback.
 */
package com.belvabex.butler.telephone.model;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.butler.R;
import com.belvabex.butler.api.ButlerService;
import com.belvabex.common.utils.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TelephoneRemoteDataSource implements TelephoneDataSource {
    ButlerService mButlerService;
    TelephoneDao mTelDao;
    Context mContext;
    /**
     * Shared with and owned by the caller; every load subscription is added here, so clearing it
     * cancels the request and suppresses both callbacks.
     */
    CompositeDisposable mDisposable;

    public TelephoneRemoteDataSource(Context context, ButlerService butlerService, TelephoneDao telDao, CompositeDisposable mDisposable) {
        this.mContext = context;
        this.mButlerService = butlerService;
        this.mTelDao = telDao;
        this.mDisposable = mDisposable;
    }

    @Override
    public void getTelephoneList(@NonNull final LoadTelephoneListCallback callback) {
        // Any error along the chain (network, a null payload in the merge, or a failing DAO
        // insert) skips the success path and ends in onTelephoneListNotAvailable.
        Disposable disposable = mButlerService.getTelephoneList().map(new Function<SimpleResp<TelephoneResp>, List<Telephone>>() {
            @Override
            public List<Telephone> apply(SimpleResp<TelephoneResp> telephoneRespSimpleResp) throws Exception {
                // A null data payload makes assemblyData throw, which RxJava routes to the error
                // consumer.
                return assemblyData(telephoneRespSimpleResp.getData());
            }
        }).subscribeOn(Schedulers.io()).doOnNext(new Consumer<List<Telephone>>() {
            @Override
            public void accept(List<Telephone> telephones) throws Exception {
                // Runs before observeOn, so the insert stays on the io thread; if it throws, the
                // list is not delivered and the caller gets the failure callback instead.
                mTelDao.insertTelephoneList(telephones);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Telephone>>() {
            @Override
            public void accept(List<Telephone> telephones) throws Exception {
                callback.onTelephoneListLoaded(telephones);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onTelephoneListNotAvailable();
            }
        });
        mDisposable.add(disposable);
    }

    @Override
    public void getTelephoneListByKey(@NonNull String key, @NonNull LoadTelephoneListCallback callback) {
    }

    /**
     * Puts the project-service entries first with class id 0, then the public-service entries with
     * class id 1, and sets their class names in place on the response objects. For example, 2
     * project and 3 public entries give a 5-item list whose first 2 have id 0. A null section is
     * skipped, and if both are null the list is empty.
     */
    private List<Telephone> assemblyData(TelephoneResp telephoneResp){
        List<Telephone> telephoneList = new ArrayList<>();
        List<Telephone> comTelList = telephoneResp.getComTelList();
        if (comTelList != null) {
            for (Telephone comTel : comTelList) {
                comTel.setClassName(AppUtils.getStrByResId(R.string.butler_project_serve_phone));
                comTel.setClassId(0);
            }

            telephoneList.addAll(comTelList);
        }

        List<Telephone> publicTelList = telephoneResp.getPublicTelList();
        if (publicTelList != null) {
            for (Telephone publicTel : publicTelList) {
                publicTel.setClassName(AppUtils.getStrByResId(R.string.butler_public_serve_tel));
                publicTel.setClassId(1);
            }

            telephoneList.addAll(publicTelList);
        }

        return telephoneList;
    }

}
