/*
 * Shows a bottom-anchored, full-width dialog where the user picks a pay type (personal or
 * corporate) and then a pay style (online, offline or corporate). The chosen pair is posted on the
 * default EventBus. newInstance copies the caller's list and selection into the arguments.
 * onCreateDialog inflates and binds the views, and onCreateView then reads the arguments, marks
 * the preselected items with initData and draws them with updateView. Every click changes the
 * checked flags on the shared mPayTypeList and the selection in mPayTypeChecked, then redraws
 * through updateView. submit posts only once neither code is -1.
 */
package com.braberel.activity.business.paytype;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayFragment extends DialogFragment implements PayTypeConstants {

    @BindView(R.id.type_personal)
    TextView mTypePersonal;
    @BindView(R.id.type_corporate)
    TextView mTypeCorporate;
    @BindView(R.id.type_hint)
    TextView mTypeHint;
    @BindView(R.id.style_online)
    TextView mStyleOnline;
    @BindView(R.id.style_offline)
    TextView mStyleOffline;
    @BindView(R.id.style_corporate)
    TextView mStyleCorporate;
    @BindView(R.id.style_hint)
    TextView mStyleHint;
    @BindView(R.id.style_hint_invoice)
    LinearLayout mStyleHintInvoice;
    @BindView(R.id.style_hint_account)
    TextView mStyleHintAccount;
    @BindView(R.id.style_hint_account_name)
    TextView mStyleHintAccountName;
    @BindView(R.id.style_hint_bank)
    TextView mStyleHintBank;
    @BindView(R.id.style_hint_remark)
    TextView mStyleHintRemark;

    /**
     * Position i maps to the i-th element of the list: typeViews to PayTypes and styleViews to a
     * type's PayStyles. The list order therefore has to be personal, corporate and online,
     * offline, corporate.
     */
    TextView[] typeViews;
    TextView[] styleViews;

    /**
     * Resolved once in onCreateView and reused on every redraw.
     */
    Drawable mDrawableYellow;
    Drawable mDrawableGrey;
    private int clickColor;
    private int unClickedColor;
    private int unClickableColor;

    /**
     * mPayTypeList holds this fragment's own copies from the arguments. mPayTypeChecked is the
     * selection that submit posts. Click handlers change both in place.
     */
    private List<PayType> mPayTypeList;
    private PayTypeChecked mPayTypeChecked;


    /**
     * Delegates with a freshly constructed PayTypeChecked as the starting selection.
     */
    public static PayFragment newInstance(List<PayType> payType) {
        return newInstance(payType, new PayTypeChecked());
    }

    public static PayFragment newInstance(List<PayType> payType, PayTypeChecked payTypeChecked) {
        PayFragment fragment = new PayFragment();
        Bundle args = new Bundle();

        // Each PayType is cloned, so checked flags toggled in the dialog do not alter the caller's
        // objects. A null list becomes an empty ArrayList, which can be stored as Serializable.
        List<PayType> list = new ArrayList<>();
        if (payType != null) {
            for (PayType type : payType) {
                list.add(type.clone());
            }
        }
        args.putSerializable("payType", (Serializable) list);

        // Only type and style are copied into a new object, so the dialog edits its own selection
        // and never the caller's.
        PayTypeChecked checked = new PayTypeChecked();
        if (payTypeChecked != null) {
            checked.setPayStyle(payTypeChecked.getPayStyle());
            checked.setPayType(payTypeChecked.getPayType());
        }
        args.putSerializable("payTypeChecked", checked);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window is anchored to the bottom and stretched to full width.
        Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pay_fragment, null);
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound fields are already set here because DialogFragment builds the dialog in
        // onCreateDialog before it asks for the view.
        typeViews = new TextView[]{mTypePersonal, mTypeCorporate};
        styleViews = new TextView[]{mStyleOnline, mStyleOffline, mStyleCorporate};
        mDrawableYellow = ContextCompat.getDrawable(getActivity(), R.drawable.bg_pay_btn1);
        mDrawableGrey = ContextCompat.getDrawable(getActivity(), R.drawable.bg_pay_btn_grey);
        clickColor = ContextCompat.getColor(getActivity(), R.color.common_color_font_);
        unClickedColor = ContextCompat.getColor(getActivity(), R.color.common_divide_5e5e66);
        unClickableColor = ContextCompat.getColor(getActivity(), R.color.color_8d8e99);

        // Unchecked cast; the arguments are always written by newInstance as an ArrayList of
        // cloned PayType.
        mPayTypeList = (List<PayType>) getArguments().getSerializable("payType");
        mPayTypeChecked = (PayTypeChecked) getArguments().getSerializable("payTypeChecked");
        initData(mPayTypeChecked);
        updateView();
        // The default onCreateView returns null, so the dialog keeps the content view set in
        // onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Maps the buttons to type codes, 0 for personal and 1 for corporate, which are compared with
     * PayType.getPayCategory.
     */
    @OnClick({R.id.type_personal, R.id.type_corporate})
    public void typeClick(View v) {
        if (v.getId() == R.id.type_personal) {
            updateTypeData(0);
        } else if (v.getId() == R.id.type_corporate) {
            updateTypeData(1);
        }
    }

    /**
     * Matches the preselected type code against each PayType's category. For a match it checks
     * that type, shows the corporate style button unless the code is 0, and checks only the style
     * whose code equals the preselected style. Types that do not match keep the checked flags they
     * were cloned with.
     */
    private void initData(PayTypeChecked payTypeChecked) {
        for (PayType type : mPayTypeList) {
            if (payTypeChecked.getPayType() == type.getPayCategory()) {
                if (payTypeChecked.getPayType() == 0)
                    mStyleCorporate.setVisibility(View.INVISIBLE);
                else
                    mStyleCorporate.setVisibility(View.VISIBLE);
                type.setChecked(true);
                for (PayType.PayStyle style : type.getSubPayCategorys()) {
                    style.setChecked(payTypeChecked.getPayStyle() == style.getSubPayCategory());
                }
            }
        }
    }

    /**
     * Visibility is set before the early return, so tapping the current type again still adjusts
     * the corporate style button. On a real change, only the PayType with this category stays
     * checked. For that type, clearGetRealCheck runs with the selection, and a style stays checked
     * only if it is enabled and its code equals the selection's pay style after that call. Every
     * style of the other types is unchecked. Example: going from 0 to 1 clears all personal
     * styles.
     */
    private void updateTypeData(int type) {

        if (type == 0)
            mStyleCorporate.setVisibility(View.INVISIBLE);
        else
            mStyleCorporate.setVisibility(View.VISIBLE);

        if (mPayTypeChecked.getPayType() == type)
            return;
        mPayTypeChecked.setPayType(type);
        for (PayType payType : mPayTypeList) {
            payType.setChecked(type == payType.getPayCategory());
            if (payType.isChecked()) {
                PayTypeChecked.clearGetRealCheck(payType, mPayTypeChecked);
                for (PayType.PayStyle style : payType.getSubPayCategorys()) {
                    style.setChecked(mPayTypeChecked.getPayStyle() == style.getSubPayCategory() && style.isEnable());
                }
            } else {
                for (PayType.PayStyle style : payType.getSubPayCategorys()) {
                    style.setChecked(false);
                }
            }
        }

        updateView();
    }

    @OnClick({R.id.style_online, R.id.style_offline, R.id.style_corporate})
    public void styleClick(View v) {

        // -1 means no type has been chosen yet, so a style tap without a type only shows a toast.
        if (mPayTypeChecked.getPayType() == -1) {
            ToastUtil.show(getContext(), R.string.business_choose_pay_type);
            return;
        }

        // Style codes: 1 online, 2 offline, 3 corporate, compared with PayStyle.getSubPayCategory.
        if (v.getId() == R.id.style_online) {
            updateStyleData(1);
        } else if (v.getId() == R.id.style_offline) {
            updateStyleData(2);
        } else if (v.getId() == R.id.style_corporate) {
            updateStyleData(3);
        }
    }

    /**
     * Works only inside the checked type. The style with this code is checked and the rest
     * unchecked. mPayTypeChecked takes the code only when that type offers a style with it.
     */
    private void updateStyleData(int payStyle) {

        for (PayType payType : mPayTypeList) {
            if (payType.isChecked()) {
                for (PayType.PayStyle style : payType.getSubPayCategorys()) {
                    if (payStyle == style.getSubPayCategory()) {
                        mPayTypeChecked.setPayStyle(payStyle);
                    }
                    style.setChecked(payStyle == style.getSubPayCategory());
                }
            }
        }

        updateView();

    }

    /**
     * Clears both hints and hides the transfer block, then redraws. The type buttons are redrawn
     * only when the list has exactly two types, and the style buttons only for the checked type
     * with exactly three styles; on any other size, the buttons keep their previous state. A
     * disabled item is hidden and made unclickable.
     */
    private void updateView() {
        mTypeHint.setText("");
        mStyleHint.setText("");
        mStyleHint.setVisibility(View.VISIBLE);
        mStyleHintInvoice.setVisibility(View.GONE);

        if (typeViews.length == mPayTypeList.size()) {
            int i = 0;

            for (PayType payType : mPayTypeList) {
                typeViews[i].setBackground(getBackground(payType.isChecked()));
                typeViews[i].setTextColor(getTextColor(payType.isEnable(), payType.isChecked()));
                typeViews[i].setClickable(payType.isEnable());
                if (payType.isEnable())
                    typeViews[i].setVisibility(View.VISIBLE);
                else
                    typeViews[i].setVisibility(View.GONE);
                i++;

                if (payType.isChecked()) {
                    mTypeHint.setText(payType.getDescribe());
                    if (styleViews.length == payType.getSubPayCategorys().size()) {
                        int x = 0;
                        for (PayType.PayStyle payStyle : payType.getSubPayCategorys()) {
                            if (payStyle.isChecked()) {
                                PayType.PayStyle.Invoice publicTransfer = payStyle.getPublicTransfer();
                                // The account block replaces the plain hint only for
                                // STYLE_CORPORATE with a non-empty account name. PayStyle.clone
                                // always supplies a publicTransfer, so the account-name check is
                                // what decides here.
                                boolean showCorporateViews = payStyle.getSubPayCategory() == STYLE_CORPORATE && publicTransfer != null && !TextUtils.isEmpty(publicTransfer.getAccountName());
                                if (showCorporateViews) {
                                    mStyleHintAccount.setText(getString(R.string.business_username) + "：" + publicTransfer.getAccountName());
                                    mStyleHintAccountName.setText(getString(R.string.business_account) + "：" + publicTransfer.getAccount());
                                    mStyleHintBank.setText(getString(R.string.business_bank_name) + "：" + publicTransfer.getBank());
                                    mStyleHintRemark.setText(getString(R.string.business_remark_intro) + "：" + publicTransfer.getRemarks());
                                } else {
                                    mStyleHint.setText(payStyle.getDescribe());
                                }
                                mStyleHint.setVisibility(showCorporateViews ? View.GONE : View.VISIBLE);
                                mStyleHintInvoice.setVisibility(showCorporateViews ? View.VISIBLE : View.GONE);
                            }
                            styleViews[x].setBackground(getBackground(payStyle.isChecked()));
                            styleViews[x].setTextColor(getTextColor(payStyle.isEnable(), payStyle.isChecked()));
                            styleViews[x].setClickable(payStyle.isEnable());
                            if (payStyle.isEnable())
                                styleViews[x].setVisibility(View.VISIBLE);
                            else
                                styleViews[x].setVisibility(View.GONE);
                            x++;
                        }
                    }
                }
            }
        }
    }

    /**
     * The caller passes the checked flag: yellow when checked, grey otherwise.
     */
    private Drawable getBackground(boolean enable) {
        return enable ? mDrawableYellow : mDrawableGrey;
    }

    /**
     * Disabled takes priority, so a disabled item gets unClickableColor whether it is checked or
     * not.
     */
    private int getTextColor(boolean enable, boolean check) {
        if (enable) {
            if (check) {
                return clickColor;
            } else {
                return unClickedColor;
            }
        } else {
            return unClickableColor;
        }
    }

    @OnClick(R.id.close)
    public void close() {
        dismiss();
    }

    @OnClick(R.id.submit)
    public void submit() {

        // Both codes must be set before posting, with -1 treated as unset, and the type is checked
        // first.
        if (mPayTypeChecked.getPayType() == -1) {
            ToastUtil.show(getContext(), R.string.business_choose_pay_type);
            return;
        }

        if (mPayTypeChecked.getPayStyle() == -1) {
            ToastUtil.show(getContext(), R.string.business_choose_pay_style);
            return;
        }

        // Subscribers receive this fragment's own mPayTypeChecked instance, not a copy.
        EventBus.getDefault().post(mPayTypeChecked);
        dismiss();
    }

}
