/*
 * Sets a ClassRoomFragment's presenter from a Provider by handing it to MBaseFragment's presenter
 * injector. get() is called on every injectMembers call, so whether two fragments share one
 * presenter depends only on what the Provider returns.
 */
package com.belvabex.life.home.classroom;

import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.life.home.classroom.presenter.LifeClassroomHomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassRoomFragment_MembersInjector implements MembersInjector<ClassRoomFragment> {
    private final Provider<LifeClassroomHomePresenter> mPresenterProvider;

    public ClassRoomFragment_MembersInjector(Provider<LifeClassroomHomePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ClassRoomFragment> create(Provider<LifeClassroomHomePresenter> mPresenterProvider) {
        return new ClassRoomFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ClassRoomFragment instance) {
        MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
