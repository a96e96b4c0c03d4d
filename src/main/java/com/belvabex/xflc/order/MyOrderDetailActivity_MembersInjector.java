/*
 * Injects a presenter into MyOrderDetailActivity by asking the provider for one on each
 * injectMembers call and passing it to the base-activity injector. Whether that presenter is new
 * or shared depends on the provider given to create.
 */
package com.belvabex.xflc.order;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderDetailActivity_MembersInjector implements MembersInjector<MyOrderDetailActivity> {
    private final Provider<MyOrderDetailPresenter> mPresenterProvider;

    public MyOrderDetailActivity_MembersInjector(Provider<MyOrderDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MyOrderDetailActivity> create(Provider<MyOrderDetailPresenter> mPresenterProvider) {
        return new MyOrderDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MyOrderDetailActivity instance) {
        MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
