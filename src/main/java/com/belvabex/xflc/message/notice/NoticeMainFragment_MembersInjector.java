/*
 * Sets a NoticeMainFragment's presenter from a Provider, asking the provider on each injectMembers
 * call. The field is written through MBaseFragment_MembersInjector, the same call
 * DaggerMessageComponent makes with a presenter it builds itself.
 */
package com.belvabex.xflc.message.notice;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeMainFragment_MembersInjector implements MembersInjector<NoticeMainFragment> {
  private final Provider<NoticePresenter> mPresenterProvider;

  public NoticeMainFragment_MembersInjector(Provider<NoticePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoticeMainFragment> create(
      Provider<NoticePresenter> mPresenterProvider) {
    return new NoticeMainFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NoticeMainFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
