/*
 * Holds a provider of the presenter. For each fragment instance, injectMembers takes a presenter
 * from the provider and stores it through MBaseFragment_MembersInjector.injectMPresenter. That is
 * the field the fragment later uses as mPresenter.
 */
package com.belvabex.life.home.business;

import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.life.home.business.presenter.LifeBusinessHomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewBusinessFragment_MembersInjector implements MembersInjector<NewBusinessFragment> {
  private final Provider<LifeBusinessHomePresenter> mPresenterProvider;

  public NewBusinessFragment_MembersInjector(Provider<LifeBusinessHomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewBusinessFragment> create(
      Provider<LifeBusinessHomePresenter> mPresenterProvider) {
    return new NewBusinessFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewBusinessFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
