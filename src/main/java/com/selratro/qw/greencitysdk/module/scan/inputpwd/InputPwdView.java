/*
 * Password pad that inflates layout_inputpwd into this LinearLayout, with a close icon, a
 * forgot-password link, a twelve-key grid and an InputPwdViewEditText that shows the entered
 * digits. Key taps push or pop digits on that box; when it reaches six digits its OnFinishListener
 * fires, and the password is passed on to the InputPwdListener. Close and forgot taps are
 * forwarded the same way. Every forward checks for a null listener, so taps made before
 * setListener are ignored.
 */
package com.selratro.qw.greencitysdk.module.scan.inputpwd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;

public class InputPwdView extends LinearLayout {

    private GridView keyboardView;
    private ImageView closeView;
    private TextView forgetView;
    private InputPwdViewEditText passwordEditText;

    private Context context;

    private InputPwdListener listener;

    /**
     * All three constructors end in init, so inflation and listener binding happen however the
     * view is created.
     */
    public InputPwdView(Context context) {
        super(context);
        init();
    }

    public InputPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InputPwdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        context = getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_inputpwd, this);

        this.closeView = (ImageView) view.findViewById(R.id.inputPwd_close);
        this.forgetView = (TextView) view.findViewById(R.id.inputPwd_forget);
        this.keyboardView = (GridView) view.findViewById(R.id.inputPwd_keyboard);
        passwordEditText = (InputPwdViewEditText) findViewById(R.id.et_inputpwd);

        keyboardView.setAdapter(new KeyboardAdapter());

        bindListeners();
    }

    /**
     * Draws the keypad cells: positions 0–8 are the digits 1–9, 9 is an empty cell, 10 is 0 and 11
     * is backspace. The click handler in bindListeners uses the same numbering, so changing one
     * without the other breaks input.
     */
    class KeyboardAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 12;
        }

        /**
         * getItem and getItemId return placeholders; the click handler only uses the position.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_inputpwd, parent, false);

            TextView textView = (TextView) view.findViewById(R.id.myInputPwdListItem_tv);

            if (position == 9) {// 空键
                textView.setVisibility(GONE);
                view.findViewById(R.id.myInputPwdListItem_delete).setVisibility(GONE);
            } else if (position == 10) {// 0键
                view.findViewById(R.id.myInputPwdListItem_delete).setVisibility(GONE);
                textView.setVisibility(VISIBLE);
                textView.setText("0");
            } else if (position == 11) {// 退格键
                view.findViewById(R.id.myInputPwdListItem_delete).setVisibility(VISIBLE);
                textView.setVisibility(GONE);
            } else {
                // Digit keys show position + 1; for example, position 4 shows 5.
                textView.setText((position + 1) + "");
                view.findViewById(R.id.myInputPwdListItem_delete).setVisibility(GONE);
                textView.setVisibility(VISIBLE);
            }
            return view;
        }
    }

    /**
     * Used by the controller's clearInput after a rejected password, while the dialog stays open.
     */
    public void clearPassword() {
        this.passwordEditText.clearDigits();
    }

    public void bindListeners() {
        this.closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null) {
                    listener.onClose();
                }
            }
        });

        this.forgetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null) {
                    listener.onForgetPassword();
                }
            }
        });

        // Turns a grid position into an edit on the PIN box. For example, position 4 adds "5",
        // position 11 removes the last digit, and the empty cell at 9 does nothing.
        this.keyboardView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 按下的是删除键
                if (position == 11) {
                    InputPwdView.this.passwordEditText.deleteDigit();
                } else if (position == 10) {
                    InputPwdView.this.passwordEditText.addDigit("0");
                } else if (position != 9) { // 非空键 去掉空键防止 下面的方法去调用Digit 处理逻辑
                    int num = position + 1;
                    InputPwdView.this.passwordEditText.addDigit(num + "");
                }
            }
        });

        // Fires only when the sixth digit is added, and carries all six digits in the order they
        // were entered.
        this.passwordEditText.setOnFinishListener(new InputPwdViewEditText.OnFinishListener() {
            @Override
            public void onFinish(String password) {
                if(listener!=null) {
                    listener.onPasswordComplete(password);
                }
            }
        });
    }

    public void setListener(InputPwdListener listener) {
        this.listener = listener;
    }

    /**
     * Called by the controller before each showing, so every opening starts empty.
     */
    public void resetPassword() {

        if(this.passwordEditText!=null)
            this.passwordEditText.clearDigits();

    }


    /**
     * Implemented by InputPwdController, which passes each call on to the activity's callback.
     */
    public interface InputPwdListener {
        void onClose();
        void onForgetPassword();
        void onPasswordComplete(String password);
    }

}
