/*
 * Connects the card-opening layout to its Open3CardActivity. The constructor looks up each
 * required view under a root view and stores it in the activity's fields. It then attaches
 * listeners that pass text changes and taps on to the activity's handler methods. Each view that
 * gets a listener is also kept in a private field here, together with its TextWatcher, so that
 * unbind can later remove exactly those listeners. Calls must come in order: construct once after
 * the layout exists, then unbind once, because a second unbind finds target already null and
 * throws.
 */
package com.wi.share.guangfa.purse.activity.openaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wi.share.guangfa.purse.R;
import com.wi.share.guangfa.purse.widget.CountDownTimerButton;

public class Open3CardActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set in the constructor and cleared by unbind, which uses
     * null to detect a repeated unbind.
     */
    private Open3CardActivity target;

    /**
     * Each watched view is kept next to its watcher so unbind can remove that same watcher
     * instance after the activity's own fields have been cleared.
     */
    private View etCardNumberView;
    private TextWatcher etCardNumberWatcher;
    private View etPhoneView;
    private TextWatcher etPhoneWatcher;
    private View etNameView;
    private TextWatcher etNameWatcher;
    private View etIdCardNoView;
    private TextWatcher etIdCardNoWatcher;
    private View tvCardTimeView;
    private TextWatcher tvCardTimeWatcher;
    private View etCvvView;
    private TextWatcher etCvvWatcher;
    private View etMsgCodeView;
    private TextWatcher etMsgCodeWatcher;
    /**
     * These views carry only click listeners, which unbind resets to null.
     */
    private View ivAgreeView;
    private View tvConfirmView;
    private View ivOcrView;

    @UiThread
    public Open3CardActivity_ViewBinding(Open3CardActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Open3CardActivity_ViewBinding(final Open3CardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent and puts this description in the message;
        // castView then checks that the view really is an EditText.
        view = Utils.findRequiredView(source, R.id.et_cardNumber, "field 'etCardNumber' and method 'onBankCardTextChanged'");
        target.etCardNumber = Utils.castView(view, R.id.et_cardNumber, "field 'etCardNumber'", EditText.class);
        etCardNumberView = view;
        // Only onTextChanged forwards anything, and it passes the whole current text s rather than
        // the changed range, so the handler sees the full value after every edit.
        etCardNumberWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onBankCardTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etCardNumberWatcher);
        view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onPhoneTextChanged'");
        target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
        etPhoneView = view;
        etPhoneWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPhoneTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etPhoneWatcher);
        view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onNameTextChanged'");
        target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
        etNameView = view;
        etNameWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onNameTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etNameWatcher);
        view = Utils.findRequiredView(source, R.id.et_id_card_no, "field 'etIdCardNo' and method 'onIdCardTextChanged'");
        target.etIdCardNo = Utils.castView(view, R.id.et_id_card_no, "field 'etIdCardNo'", EditText.class);
        etIdCardNoView = view;
        etIdCardNoWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onIdCardTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etIdCardNoWatcher);
        // tv_cardTime is a plain TextView that takes both a tap and a text watcher, so this one
        // view gets two listeners here, and unbind must undo both.
        view = Utils.findRequiredView(source, R.id.tv_cardTime, "field 'tvCardTime', method 'onCardTimeClicked', and method 'onBankCardTimeTextChanged'");
        target.tvCardTime = Utils.castView(view, R.id.tv_cardTime, "field 'tvCardTime'", TextView.class);
        tvCardTimeView = view;
        // DebouncingOnClickListener ignores further taps until the main thread has moved past the
        // first one, so a quick double tap calls onCardTimeClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardTimeClicked();
            }
        });
        tvCardTimeWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onBankCardTimeTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(tvCardTimeWatcher);
        view = Utils.findRequiredView(source, R.id.et_cvv, "field 'etCvv' and method 'onBankCardCVVTextChanged'");
        target.etCvv = Utils.castView(view, R.id.et_cvv, "field 'etCvv'", EditText.class);
        etCvvView = view;
        etCvvWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onBankCardCVVTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etCvvWatcher);
        view = Utils.findRequiredView(source, R.id.et_msgCode, "field 'etMsgCode' and method 'onMsgCodeTextChanged'");
        target.etMsgCode = Utils.castView(view, R.id.et_msgCode, "field 'etMsgCode'", EditText.class);
        etMsgCodeView = view;
        etMsgCodeWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onMsgCodeTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etMsgCodeWatcher);
        // These fields get no listeners, so findRequiredViewAsType looks up and type-checks in one
        // step, and nothing is kept here for unbind.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onAgreeClicked'");
        target.ivAgree = Utils.castView(view, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
        ivAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgreeClicked();
            }
        });
        target.cardOtherTypeLayout = Utils.findRequiredViewAsType(source, R.id.ly_cardOtherType, "field 'cardOtherTypeLayout'", LinearLayout.class);
        // The tv_sendCode view must be a CountDownTimerButton in the layout, or the type check
        // throws while binding.
        target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_sendCode, "field 'tvSendCode'", CountDownTimerButton.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        // The confirm and OCR views are bound only for taps; the activity holds no field for
        // either of them.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClicked'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ocr, "method 'onOcrClicked'");
        ivOcrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOcrClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before clearing the field, so the method can still null the
        // activity's view fields below.
        Open3CardActivity target = this.target;
        // A second unbind reaches this check with target already null and fails instead of
        // touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to views from the old layout.
        target.etCardNumber = null;
        target.etPhone = null;
        target.etName = null;
        target.etIdCardNo = null;
        target.tvCardTime = null;
        target.etCvv = null;
        target.etMsgCode = null;
        target.tvType = null;
        target.tvAgree = null;
        target.ivAgree = null;
        target.cardOtherTypeLayout = null;
        target.tvSendCode = null;
        target.list = null;

        ((TextView) etCardNumberView).removeTextChangedListener(etCardNumberWatcher);
        etCardNumberWatcher = null;
        etCardNumberView = null;
        ((TextView) etPhoneView).removeTextChangedListener(etPhoneWatcher);
        etPhoneWatcher = null;
        etPhoneView = null;
        ((TextView) etNameView).removeTextChangedListener(etNameWatcher);
        etNameWatcher = null;
        etNameView = null;
        ((TextView) etIdCardNoView).removeTextChangedListener(etIdCardNoWatcher);
        etIdCardNoWatcher = null;
        etIdCardNoView = null;
        // tv_cardTime holds two listeners, so both its click listener and its watcher are removed
        // here.
        tvCardTimeView.setOnClickListener(null);
        ((TextView) tvCardTimeView).removeTextChangedListener(tvCardTimeWatcher);
        tvCardTimeWatcher = null;
        tvCardTimeView = null;
        ((TextView) etCvvView).removeTextChangedListener(etCvvWatcher);
        etCvvWatcher = null;
        etCvvView = null;
        ((TextView) etMsgCodeView).removeTextChangedListener(etMsgCodeWatcher);
        etMsgCodeWatcher = null;
        etMsgCodeView = null;
        ivAgreeView.setOnClickListener(null);
        ivAgreeView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        ivOcrView.setOnClickListener(null);
        ivOcrView = null;
    }
}
