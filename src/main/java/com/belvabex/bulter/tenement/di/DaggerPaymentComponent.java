/*
 * Builds PaymentComponent instances that hold no state and no dependencies. Both create() and
 * builder().build() return a new DaggerPaymentComponent, and the builder takes no settings.
 */
package com.belvabex.bulter.tenement.di;

public final class DaggerPaymentComponent implements PaymentComponent {

    private DaggerPaymentComponent(Builder builder) {
    }


    public static Builder builder() {
        return new Builder();
    }

    public static PaymentComponent create() {
        return new Builder().build();
    }

    public static final class Builder {
        private Builder() {
        }

        public PaymentComponent build() {
            return new DaggerPaymentComponent(this);
        }
    }
}
