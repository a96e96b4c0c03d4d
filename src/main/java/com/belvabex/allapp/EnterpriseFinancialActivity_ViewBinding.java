package com.belvabex.allapp;

import android.support.annotation.UiThread;
import android.view.View;

/**
 * EnterpriseFinancialActivity binds no view of its own: BankLendActivity's bindings fill its fields.
 */
public class EnterpriseFinancialActivity_ViewBinding extends BankLendActivity_ViewBinding {

    @UiThread
    public EnterpriseFinancialActivity_ViewBinding(EnterpriseFinancialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseFinancialActivity_ViewBinding(EnterpriseFinancialActivity target, View source) {
        super(target, source);
    }
}
