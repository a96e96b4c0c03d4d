/*
 * Answers TelephoneDataSource requests from the local database. Each call subscribes to a DAO
 * Flowable on the IO scheduler, delivers results on the Android main thread, and adds the
 * subscription to the shared CompositeDisposable, so the owner can cancel them all by disposing or
 * clearing it. Because the Flowables emit again when the table changes, onTelephoneListLoaded may
 * run many times for one request until then.
 */
package com.belvabex.butler.telephone.model;

import android.support.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TelephoneLocalDataSource implements TelephoneDataSource {

    TelephoneDao mTelDao;
    CompositeDisposable mDisposable;

    public TelephoneLocalDataSource(TelephoneDao telDao, CompositeDisposable disposable) {
        this.mTelDao = telDao;
        this.mDisposable = disposable;
    }


    @Override
    public void getTelephoneList(@NonNull final LoadTelephoneListCallback callback) {

        mDisposable.add(mTelDao.getTelephoneList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Telephone>>() {
                    @Override
                    public void accept(List<Telephone> telephones) throws Exception {
                        callback.onTelephoneListLoaded(telephones);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any database error ends this subscription: the caller gets
                        // onTelephoneListNotAvailable once and no further updates.
                        callback.onTelephoneListNotAvailable();
                    }
                })
        );
    }

    @Override
    public void getTelephoneListByKey(@NonNull String key, @NonNull final LoadTelephoneListCallback callback) {
        // The key is wrapped in % so it matches anywhere in the field. For example, the key "138"
        // becomes "%138%" and matches "01380000". A % or _ typed by the user also acts as a
        // wildcard, and an empty key becomes "%%", which matches every non-null value.
        mDisposable.add(mTelDao.getTelephoneListByKey("%"+key+"%")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Telephone>>() {
                    @Override
                    public void accept(List<Telephone> telephones) throws Exception {
                        callback.onTelephoneListLoaded(telephones);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onTelephoneListNotAvailable();
                    }
                })
        );
    }
}
