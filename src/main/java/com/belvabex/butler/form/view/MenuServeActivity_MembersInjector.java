/*
 * Fills the activity's presenter and its SimpleInject object from two providers, handing each one
 * to the matching injector of the base classes. create only wraps the two providers, and each
 * injectMembers call asks each provider again, so whether the activity gets a shared or a fresh
 * object depends on each provider.
 */
package com.belvabex.butler.form.view;

import com.belvabex.butler.form.presenter.BaseServePresenter;
import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuServeActivity_MembersInjector implements MembersInjector<MenuServeActivity> {
  private final Provider<BaseServePresenter> mPresenterProvider;

  private final Provider<SimpleInject> simpleInjectProvider;

  public MenuServeActivity_MembersInjector(Provider<BaseServePresenter> mPresenterProvider, Provider<SimpleInject> simpleInjectProvider) {  
      this.mPresenterProvider = mPresenterProvider;
    this.simpleInjectProvider = simpleInjectProvider;
  }

  public static MembersInjector<MenuServeActivity> create(Provider<BaseServePresenter> mPresenterProvider, Provider<SimpleInject> simpleInjectProvider) {  
      return new MenuServeActivity_MembersInjector(mPresenterProvider, simpleInjectProvider);
  }

  /**
   * Assigns through the MBaseActivity and SimpleBigTitleActivity injectors because both fields
   * belong to those base classes.
   */
  @Override
  public void injectMembers(MenuServeActivity instance) {  
      MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, simpleInjectProvider.get());
  }
}
