/*
 * Builds the whole payment-password panel in code and keeps the typed digits in one StringBuilder.
 * Each key tap goes through onKey, which edits that buffer, redraws the six boxes through
 * showPassword and reports completion to the listener. The keypad is rebuilt by buildKeyboard
 * whenever the shuffle setting changes. The setters return the view so calls can be chained, and
 * the listener may stay null, in which case taps still edit the boxes but nothing is reported.
 */
package com.wi.share.guangfa.purse.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The six-digit payment password panel: a title with a close mark, the amount to pay, six boxes
 * that show a dot for each digit typed, "forgot password" and a number pad of its own (the system
 * keyboard is never shown). When the sixth digit is typed the password goes to
 * {@link OnPayClickListener#onPassFinish}.
 */
public class PayPassView extends LinearLayout {

    /**
     * Sizes the box array and the redraw loop, and sets the length at which the password counts as
     * complete.
     */
    public static final int PASS_LENGTH = 6;

    /**
     * Holds the digits typed so far, never more than PASS_LENGTH of them; the boxes only ever show
     * a dot per digit.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[PASS_LENGTH];
    private final TextView tvMoney;
    private final GridLayout keyboard;
    /**
     * Only read by buildKeyboard, which is why setRandomNumber rebuilds the keypad right after
     * setting it.
     */
    private boolean randomNumber;
    private OnPayClickListener listener;

    public interface OnPayClickListener {
        /** All six digits are typed. */
        void onPassFinish(String passContent);

        /** The close mark was tapped. */
        void onPayClose();

        /** "Forgot password" was tapped. */
        void onPayForget();
    }

    public PayPassView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        RelativeLayout titleBar = new RelativeLayout(context);
        TextView tvClose = text(context, "×", 24, Color.parseColor("#999999"));
        tvClose.setPadding(dp(16), dp(8), dp(16), dp(8));
        tvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close mark only reports the tap; the view neither hides itself nor clears
                // the digits.
                if (listener != null) {
                    listener.onPayClose();
                }
            }
        });
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBar.addView(tvClose, closeParams);
        TextView tvTitle = text(context, "请输入支付密码", 17, Color.parseColor("#333333"));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(tvTitle, titleParams);
        // The title bar is 50 dp tall; the close mark keeps the default left alignment while the
        // title is centred over the whole bar.
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(50)));

        tvMoney = text(context, "", 28, Color.parseColor("#333333"));
        tvMoney.setGravity(Gravity.CENTER);
        // Hidden until setMoney gets a non-empty amount, so the panel is shorter when no amount is
        // given.
        tvMoney.setVisibility(GONE);
        addView(tvMoney, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setOrientation(HORIZONTAL);
        boxRow.setGravity(Gravity.CENTER);
        boxRow.setPadding(dp(20), dp(16), dp(20), dp(8));
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(dp(1), Color.parseColor("#DDDDDD"));
        for (int i = 0; i < PASS_LENGTH; i++) {
            TextView box = text(context, "", 20, Color.parseColor("#333333"));
            box.setGravity(Gravity.CENTER);
            // Each box gets its own drawable made from the shared border's constant state, since a
            // drawable instance keeps a callback to a single view.
            box.setBackground(border.getConstantState().newDrawable());
            // Zero width with weight 1 splits the row evenly between the six boxes.
            boxRow.addView(box, new LayoutParams(0, dp(46), 1));
            boxes[i] = box;
        }
        addView(boxRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView tvForget = text(context, "忘记密码？", 14, Color.parseColor("#4DA6FF"));
        tvForget.setGravity(Gravity.END);
        tvForget.setPadding(dp(20), dp(4), dp(20), dp(16));
        tvForget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPayForget();
                }
            }
        });
        addView(tvForget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        keyboard = new GridLayout(context);
        keyboard.setColumnCount(3);
        keyboard.setBackgroundColor(Color.parseColor("#E5E5E5"));
        addView(keyboard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Must run after keyboard is assigned, since buildKeyboard fills that grid.
        buildKeyboard();
    }

    /** Shows the amount to pay above the boxes; an empty amount hides that line. */
    public PayPassView setMoney(String money) {
        // An amount of "50.00" shows as "¥50.00"; null and "" both hide the line.
        tvMoney.setText(TextUtils.isEmpty(money) ? "" : "¥" + money);
        tvMoney.setVisibility(TextUtils.isEmpty(money) ? GONE : VISIBLE);
        return this;
    }

    /** With true the digit keys are shuffled, so the positions of a tapped password tell nothing. */
    public PayPassView setRandomNumber(boolean randomNumber) {
        this.randomNumber = randomNumber;
        // Rebuilding replaces only the keys; digits already typed stay in the boxes.
        buildKeyboard();
        return this;
    }

    public PayPassView setPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Empties the boxes, e.g. to let the user type again. */
    public void cleanAllTv() {
        // Clearing does not call the listener, so onPassFinish fires again only after six new
        // digits.
        password.setLength(0);
        showPassword();
    }

    /**
     * Lays out twelve keys in the three-column grid: nine digits, a blank cell, the tenth digit
     * and the delete key. Unshuffled this gives the rows 1 2 3, 4 5 6, 7 8 9 and then blank, 0,
     * delete; shuffled, any digit may land in any of the ten digit cells while the blank and
     * delete keep their places.
     */
    private void buildKeyboard() {
        // Without this, each rebuild would append a second set of twelve keys.
        keyboard.removeAllViews();
        List<String> digits = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            digits.add(String.valueOf(i));
        }
        digits.add("0");
        if (randomNumber) {
            Collections.shuffle(digits);
        }
        List<String> keys = new ArrayList<>(digits.subList(0, 9));
        keys.add("");
        keys.add(digits.get(9));
        keys.add("删除");
        // Each key takes a third of the screen width minus a 1 dp right margin, so the grey grid
        // shows through as lines; on a 1080 px screen at density 3, dp(1) is 3 and each key is 357
        // px wide plus 3 px margin, 360 in all.
        int width = getResources().getDisplayMetrics().widthPixels / 3;
        for (final String key : keys) {
            TextView tvKey = text(getContext(), key, 22, Color.parseColor("#333333"));
            tvKey.setGravity(Gravity.CENTER);
            // The blank cell matches the grid colour and gets no click listener below.
            tvKey.setBackgroundColor(key.isEmpty() ? Color.parseColor("#E5E5E5") : Color.WHITE);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = width - dp(1);
            params.height = dp(54);
            params.setMargins(0, dp(1), dp(1), 0);
            if (!key.isEmpty()) {
                tvKey.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
            }
            keyboard.addView(tvKey, params);
        }
    }

    /**
     * Delete removes the last digit, or nothing when the buffer is empty, and redraws. A digit is
     * dropped once six are typed, so onPassFinish fires only on the tap that makes the sixth;
     * deleting one and typing again fires it once more with the new password.
     */
    private void onKey(String key) {
        if ("删除".equals(key)) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
            showPassword();
            return;
        }
        if (password.length() >= PASS_LENGTH) {
            return;
        }
        password.append(key);
        showPassword();
        if (password.length() == PASS_LENGTH && listener != null) {
            listener.onPassFinish(password.toString());
        }
    }

    private void showPassword() {
        for (int i = 0; i < PASS_LENGTH; i++) {
            // Boxes below the typed length show a dot and the rest are blank; with three digits
            // typed, boxes 0 to 2 show dots.
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }

    private TextView text(Context context, String text, int sp, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        return textView;
    }

    /**
     * Rounds to the nearest pixel: 1 dp at density 2.75 gives 3.25, which truncates to 3.
     */
    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
