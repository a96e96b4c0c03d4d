/*
 * Supplies a MyOrderDetailActivity with its presenter: inject passes a newly constructed
 * MyOrderDetailPresenter to the activity through the base-activity injector, so each injected
 * activity gets its own presenter. The builder holds no settings, so create() and
 * builder().build() give the same result.
 */
package com.belvabex.xflc.order;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

public final class DaggerMyOrderDetailComponent implements  MyOrderDetailComponent {


    @Override
    public void inject(MyOrderDetailActivity activity) {
        injectMyOrderDetailActivity(activity);
    }

    private MyOrderDetailActivity injectMyOrderDetailActivity(MyOrderDetailActivity instance) {
        MBaseActivity_MembersInjector.injectMPresenter(instance, new MyOrderDetailPresenter());
        return instance;
    }

    private DaggerMyOrderDetailComponent(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static MyOrderDetailComponent create() {
        return new Builder().build();
    }

    public static final class Builder {

        private Builder() {
        }

        public MyOrderDetailComponent build() {
            return new DaggerMyOrderDetailComponent(this);
        }
    }
}
