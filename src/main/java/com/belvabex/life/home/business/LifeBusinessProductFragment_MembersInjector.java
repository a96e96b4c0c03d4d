/*
 * Dagger members injector for LifeBusinessProductFragment. It holds a presenter provider and, on
 * each injectMembers call, takes a presenter from it and passes it to
 * LifeMBaseFragment_MembersInjector.injectMPresenter. DaggerLifeBusinessProductFragment$$Component
 * does not go through this class; it sets a newly built presenter directly.
 */
package com.belvabex.life.home.business;

import com.belvabex.life.LifeMBaseFragment_MembersInjector;
import com.belvabex.life.home.business.presenter.LifeBusinessTypePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifeBusinessProductFragment_MembersInjector implements MembersInjector<LifeBusinessProductFragment> {
  private final Provider<LifeBusinessTypePresenter> mPresenterProvider;
  
  public LifeBusinessProductFragment_MembersInjector(Provider<LifeBusinessTypePresenter> mPresenterProvider) {  
    this.mPresenterProvider = mPresenterProvider;
  }
  
  public static MembersInjector<LifeBusinessProductFragment> create(Provider<LifeBusinessTypePresenter> mPresenterProvider) {  
      return new LifeBusinessProductFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LifeBusinessProductFragment instance) {
    // provider.get() runs on every injection; whether that yields a new presenter depends on the
    // provider passed to create.
    LifeMBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
