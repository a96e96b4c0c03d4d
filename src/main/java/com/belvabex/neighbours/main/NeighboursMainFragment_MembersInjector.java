/*
 * A Dagger members injector for the neighbours main fragment. It holds providers for the presenter
 * and a SimpleInject, and on injectMembers it takes a value from each and hands it to the
 * base-class injector helpers that set the fragment's fields.
 */
package com.belvabex.neighbours.main;

import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleFragment_MembersInjector;
import com.belvabex.common.base.SimpleInject;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NeighboursMainFragment_MembersInjector implements MembersInjector<NeighboursMainFragment> {
    private final Provider<NeighborsMainPresenter> mPresenterProvider;
    private final Provider<SimpleInject> simpleInjectProvider;

    public NeighboursMainFragment_MembersInjector(
            Provider<NeighborsMainPresenter> mPresenterProvider,
            Provider<SimpleInject> simpleInjectProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.simpleInjectProvider = simpleInjectProvider;
    }

    public static MembersInjector<NeighboursMainFragment> create(
            Provider<NeighborsMainPresenter> mPresenterProvider,
            Provider<SimpleInject> simpleInjectProvider) {
        // Static factory that just wraps the constructor with the same two providers.
        return new NeighboursMainFragment_MembersInjector(mPresenterProvider, simpleInjectProvider);
    }

    @Override
    public void injectMembers(NeighboursMainFragment instance) {
        // The presenter is injected first, then the SimpleInject; each call asks its provider for
        // a value, so the instance depends on the provider's scope.
        MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        SimpleBigTitleFragment_MembersInjector.injectSimpleInject(instance, simpleInjectProvider.get());
    }

}
