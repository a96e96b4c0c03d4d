/*
 * Wires AllServerActivity to its presenter: each inject call builds a new AllServerPresenter and
 * stores it on the activity through MBaseActivity_MembersInjector. The builder takes no modules,
 * so create() and builder().build() give equivalent components, and no presenter instance is
 * shared between injections.
 */
package com.belvabex.xflc.home.server;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

public final class DaggerAllServerComponent implements AllServerComponent {
    private DaggerAllServerComponent(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static AllServerComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(AllServerActivity allServerActivity) {
        injectAllServerActivity(allServerActivity);
    }

    private AllServerActivity injectAllServerActivity(AllServerActivity instance) {
        // Uses a fresh presenter per call, so two activities injected by one component hold
        // separate state.
        MBaseActivity_MembersInjector.injectMPresenter(instance, new AllServerPresenter());
        return instance;
    }

    public static final class Builder {
        private Builder() {
        }

        public AllServerComponent build() {
            return new DaggerAllServerComponent(this);
        }
    }
}
