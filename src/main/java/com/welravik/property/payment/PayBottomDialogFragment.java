/*
 * Bottom-sheet dialog for choosing between two payment types and confirming. The caller sets a
 * listener, and optionally an initial payType, before showing it. onViewCreated reads payType to
 * mark one of the two check images. Tapping either row moves the marks and overwrites payType. The
 * confirm button passes the current payType to the listener, and the dialog stays open.
 */
package com.welravik.property.payment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出框
 */
public class PayBottomDialogFragment extends BottomSheetDialogFragment {

    /**
     * Optional; when no listener is set, confirming does nothing.
     */
    private OnPayClickListener onPayClickListener;
    // 1：支付宝，2：微信支付
    private int payType = 1;

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    /**
     * Only changes the initial check marks if called before onViewCreated, where the marks are
     * drawn from payType. Any value other than 1 marks the second option.
     */
    public void setPayType(int payType) {
        this.payType = payType;
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context the styled BottomSheetDialog can't be built, so the base class's
        // default dialog is used.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_pay, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.llDismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        LinearLayout llAlipay = view.findViewById(R.id.llAlipay);
        LinearLayout llWechatPay = view.findViewById(R.id.llWechatPay);
        ImageView ivAlipayChecked = view.findViewById(R.id.ivAlipayChecked);
        ImageView ivWechatPayChecked = view.findViewById(R.id.ivWechatPayChecked);
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        // Sending every value other than 1 to the else branch keeps exactly one option checked.
        if (payType == 1) {
            setImage(ivAlipayChecked, R.mipmap.ic_checked);
            setImage(ivWechatPayChecked, R.mipmap.ic_unchecked);
        } else {
            setImage(ivAlipayChecked, R.mipmap.ic_unchecked);
            setImage(ivWechatPayChecked, R.mipmap.ic_checked);
        }

        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setImage(ivAlipayChecked, R.mipmap.ic_checked);
                setImage(ivWechatPayChecked, R.mipmap.ic_unchecked);
                // payType is a field, so the choice made here lasts until confirm and is what
                // onPayClick receives.
                payType = 1;
            }
        });

        llWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setImage(ivAlipayChecked, R.mipmap.ic_unchecked);
                setImage(ivWechatPayChecked, R.mipmap.ic_checked);
                payType = 2;
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss the dialog; closing it is left to the listener or the
                // llDismiss view.
                if (onPayClickListener != null) {
                    onPayClickListener.onPayClick(payType);
                }
            }
        });
    }

    private void setImage(ImageView image, @DrawableRes int resId) {
        image.setImageResource(resId);
    }
}
