/*
 * Binds the views of an ElectronInvoiceActivity's layout to that activity's fields and routes
 * clicks on the submit button to its onViewClicked method, passing the clicked view. Each view is
 * looked up by id under a root view, cast to the field's type and assigned; if an id is absent or
 * has the wrong type, the lookup throws. unbind reverses this by clearing every field and the
 * click listener, and it may be called only once.
 */
package com.belvabex.xflc.order.invoice;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.ChooseTwoView;

public class ElectronInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; set to null by unbind, which is how a second unbind
     * call is detected.
     */
    private ElectronInvoiceActivity target;

    /**
     * Kept only so unbind can detach the click listener from the submit button.
     */
    private View btnSubmitView;

    public ElectronInvoiceActivity_ViewBinding(ElectronInvoiceActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ElectronInvoiceActivity_ViewBinding(final ElectronInvoiceActivity target, View source) {
        this.target = target;

        View view;


        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
        btnSubmitView = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been handled, so onViewClicked is not run twice by a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.chooseTwoView = Utils.findRequiredViewAsType(source, R.id.choose_two_view, "field 'chooseTwoView'", ChooseTwoView.class);
        target.stubPerson = Utils.findRequiredViewAsType(source, R.id.stub_person, "field 'stubPerson'", ViewStub.class);
        target.stubCompany = Utils.findRequiredViewAsType(source, R.id.stub_company, "field 'stubCompany'", ViewStub.class);
        target.editTel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'editTel'", EditText.class);
        target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
        target.tx_tel = Utils.findRequiredViewAsType(source, R.id.tx_tel, "field 'tx_tel'", TextView.class);
        target.tx_email = Utils.findRequiredViewAsType(source, R.id.tx_email, "field 'tx_email'", TextView.class);
    }

    @Override
    public void unbind() {
        ElectronInvoiceActivity target = this.target;
        // Clearing twice is treated as a lifecycle error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSubmit = null;
        target.chooseTwoView = null;
        target.stubPerson = null;
        target.stubCompany = null;
        target.editTel = null;
        target.editEmail = null;
        target.tx_tel = null;
        target.tx_email = null;

        // Detaching the listener stops the button from calling into the activity after its fields
        // have been cleared.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
