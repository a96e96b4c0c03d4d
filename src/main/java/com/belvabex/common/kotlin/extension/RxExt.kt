package com.belvabex.common.kotlin.extension

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import cn.com.uama.retrofitmanager.rx.ApiStatusException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs the request on the io threads and answers on the main thread; an envelope whose status is
 * not "100" becomes an ApiStatusException carrying it (ErrorConsumer / handlerError read it).
 */
fun <T : BaseResp> Observable<T>.inn(): Observable<T> =
        this.map { resp ->
            if (RetrofitManager.SUCCESS_STATUS != resp.status) throw ApiStatusException(resp)
            resp
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** See [inn]. */
@JvmName("innOf")
fun <T : BaseResp> inn(observable: Observable<T>): Observable<T> = observable.inn()

/** The status-only answer, checked (see [inn]). */
fun <T : BaseResp> Observable<T>.transBaseResp(): Observable<BaseResp> = this.inn().map { it as BaseResp }

/** The data of the answer, checked (see [inn]); an answer without data is an error. */
fun <T> Observable<out SimpleResp<T>>.trans(): Observable<T> =
        this.map { resp ->
            if (RetrofitManager.SUCCESS_STATUS != resp.status) throw ApiStatusException(resp)
            resp.data ?: throw ApiStatusException(resp)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** The list of the answer (empty when it has none), checked (see [inn]). */
fun <T> Observable<SimpleListResp<T>>.listTrans(): Observable<List<T>> =
        this.inn().map { resp -> resp.data ?: emptyList<T>() }

/** The page of the answer, checked (see [inn]); an answer without a page is an error. */
fun <T> Observable<SimplePagedListResp<T>>.pagedListTrans(): Observable<PagedBean<T>> =
        this.inn().map { resp -> resp.data ?: throw ApiStatusException(resp) }
