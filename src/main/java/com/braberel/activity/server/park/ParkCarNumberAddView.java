/*
 * Provides an input panel for one licence plate. It inflates its own layout, then limits and
 * uppercases the input field. On confirm it checks length and format before handing the plate to a
 * registered listener, and taps on the panel itself are reported separately so the host can hide
 * it.
 */
package com.braberel.activity.server.park;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.utils.InputLowerToUpper;
import com.belvabex.common.utils.InputRegularUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParkCarNumberAddView extends LinearLayout {
    private EditText etCarNumber;
    private TextView tvSure;
    Context context;
    CarNumberAddViewClickListener listener;
    public ParkCarNumberAddView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ParkCarNumberAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // The layout is inflated without attaching it and then added with addView, which makes it
        // the only child of this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.park_car_number_add_layout,this,false);
        etCarNumber = (EditText) view.findViewById(R.id.et_car_number);
        etCarNumber.setTransformationMethod(new InputLowerToUpper());
        InputRegularUtils.setFilter(etCarNumber, "chinese_number_english");
        tvSure = view.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is uppercased here, so the plate passed on is upper case whatever was
                // typed.
                String carStr = etCarNumber.getText().toString().toUpperCase();
                // Fewer than 7 characters fails at once, and the pattern then allows only 7 or 8.
                // For example, a CJK character followed by A12345 is 7 characters long and passes,
                // while 9 characters fail the match.
                if(!TextUtils.isEmpty(carStr)&&carStr.length()>=7) {
                    // a CJK character, a letter, then 5 or 6 letters or digits
                    String regex = "^[\u4e00-\u9fff][A-Za-z]([A-Za-z0-9]){5,6}$";
                    Pattern p = Pattern.compile(regex);
                    Matcher m = p.matcher(carStr);
                    if (!m.matches()) {
                        ToastUtil.show(context, context.getString(R.string.please_input_license_plate));
                        return;
                    }
                    // The field is cleared only when a listener took the plate. Without a listener
                    // the tap does nothing and the text stays.
                    if (listener != null){
                        listener.tvSureAddCarNumber(carStr);
                        etCarNumber.setText("");
                    }
                }else {
                    ToastUtil.show(context, context.getString(R.string.please_input_license_plate));
                }
            }
        });
        // Clicks that reach the panel's root view go to allAddViewClick.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.allAddViewClick();
                }
            }
        });
        addView(view);
    }

    public void registerCarNumberAddViewClickListener(CarNumberAddViewClickListener listener){
        this.listener = listener;
    }
    /**
     * After this, neither confirm taps nor outer taps reach anyone.
     */
    public void removeCarNumberAddViewClickListener(){
        if (listener != null){
            listener = null;
        }
    }
    /**
     * Only moves focus to the field; opening the keyboard is left to the caller.
     */
    public void showSoftInputFromWindow() {
        etCarNumber.setFocusable(true);
        etCarNumber.setFocusableInTouchMode(true);
        etCarNumber.requestFocus();
    }

    public interface CarNumberAddViewClickListener{
        void tvSureAddCarNumber(String carNumber);
        void allAddViewClick();
    }
}
