package com.belvabex.setting.bean;

/**
 * Preview of an account cancellation (getAccountCancelInfo): whether the account still holds a
 * balance or unfinished orders, either of which keeps it from being cancelled.
 */
public class ACommunityAccountDeleteCheckV {
    private boolean hasBalance;
    private boolean hasOrder;

    public boolean isHasBalance() {
        return hasBalance;
    }

    public void setHasBalance(boolean hasBalance) {
        this.hasBalance = hasBalance;
    }

    public boolean isHasOrder() {
        return hasOrder;
    }

    public void setHasOrder(boolean hasOrder) {
        this.hasOrder = hasOrder;
    }
}
