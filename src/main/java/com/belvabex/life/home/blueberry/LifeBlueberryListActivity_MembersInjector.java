/*
 * Fills a LifeBlueberryListActivity's injected fields from two providers, one for a
 * LifeBlueberryPresenter and one for a SimpleInject. create() and the constructor only store the
 * providers. The work happens in injectMembers, which takes one value from each provider and
 * passes it to the matching base-class injector.
 */
package com.belvabex.life.home.blueberry;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifeBlueberryListActivity_MembersInjector
    implements MembersInjector<LifeBlueberryListActivity> {
  private final Provider<LifeBlueberryPresenter> mPresenterProvider;

  private final Provider<SimpleInject> simpleInjectProvider;

  public LifeBlueberryListActivity_MembersInjector(
      Provider<LifeBlueberryPresenter> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.simpleInjectProvider = simpleInjectProvider;
  }

  public static MembersInjector<LifeBlueberryListActivity> create(
      Provider<LifeBlueberryPresenter> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    return new LifeBlueberryListActivity_MembersInjector(mPresenterProvider, simpleInjectProvider);
  }

  @Override
  public void injectMembers(LifeBlueberryListActivity instance) {
    // The presenter is set before SimpleInject, and each injection calls get() on both providers
    // again.
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, simpleInjectProvider.get());
  }
}
