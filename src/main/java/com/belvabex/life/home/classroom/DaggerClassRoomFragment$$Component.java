/*
 * Builds the injection component for ClassRoomFragment: inject gives the fragment a newly
 * constructed LifeClassroomHomePresenter through MBaseFragment's presenter injector. create() does
 * the same as builder().build(), and Builder holds no settings.
 */
package com.belvabex.life.home.classroom;

import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.life.home.classroom.presenter.LifeClassroomHomePresenter;

public final class DaggerClassRoomFragment$$Component implements ClassRoomFragment$$Component {
    private DaggerClassRoomFragment$$Component(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static ClassRoomFragment$$Component create() {
        return new Builder().build();
    }

    @Override
    public void inject(ClassRoomFragment activity) {
        injectClassRoomFragment(activity);
    }

    /**
     * Each call constructs a new presenter, so two fragments never share one.
     */
    private ClassRoomFragment injectClassRoomFragment(ClassRoomFragment instance) {
        MBaseFragment_MembersInjector.injectMPresenter(instance, new LifeClassroomHomePresenter());
        return instance;
    }

    public static final class Builder {
        private Builder() {
        }

        public ClassRoomFragment$$Component build() {
            return new DaggerClassRoomFragment$$Component(this);
        }
    }
}
