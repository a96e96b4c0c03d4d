/*
 * Fills in a NoticeTypeListActivity's injected members from two providers. Each injectMembers call
 * asks each provider for an instance and hands it to the base-class injectors: the presenter
 * through MBaseActivity and the SimpleInject through SimpleBigTitleActivity. The static create
 * method does the same thing as the constructor.
 */
package com.belvabex.xflc.message.notice.type;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeTypeListActivity_MembersInjector implements MembersInjector<NoticeTypeListActivity> {
    private final Provider<NoticeTypePresenter> mPresenterProvider;
    private final Provider<SimpleInject> simpleInjectProvider;

    public NoticeTypeListActivity_MembersInjector(Provider<NoticeTypePresenter> mPresenterProvider, Provider<SimpleInject> simpleInjectProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.simpleInjectProvider = simpleInjectProvider;
    }

    public static MembersInjector<NoticeTypeListActivity> create(Provider<NoticeTypePresenter> mPresenterProvider, Provider<SimpleInject> simpleInjectProvider) {
        return new NoticeTypeListActivity_MembersInjector(mPresenterProvider, simpleInjectProvider);
    }

    @Override
    public void injectMembers(NoticeTypeListActivity instance) {
        // The presenter is set before SimpleInject. Both values come from get() on every call, so
        // injecting two activities asks each provider twice.
        MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, simpleInjectProvider.get());
    }
}
