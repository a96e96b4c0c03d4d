package com.selratro.locksdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selratro.locksdk.constant.Constants;

/**
 * Filter of the unlock history: open way, lock or branch name, date range (yyyyMMdd) and time
 * range (HHmmss). It opens with the filters it is given and returns the edited ones with
 * RESULT_OK; an empty field is returned as absent, which clears that filter.
 */
public class LockScreenActivity extends Activity {

    public static final String PARAM_KEY_UNLOCK_TYPE = "unLockType";
    public static final String PARAM_KEY_SEARCH_WORDS = "searchWords";
    public static final String PARAM_KEY_START_UNLOCK_DT = "startUnLockDt";
    public static final String PARAM_KEY_END_UNLOCK_DT = "endUnLockDt";
    public static final String PARAM_KEY_START_UNLOCK_TM = "startUnLockTm";
    public static final String PARAM_KEY_END_UNLOCK_TM = "endUnLockTm";

    private RadioButton rbAll;
    private RadioButton rbBle;
    private RadioButton rbPwd;
    private EditText etWords;
    private EditText etStartDt;
    private EditText etEndDt;
    private EditText etStartTm;
    private EditText etEndTm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("筛选");
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        root.addView(label("开门方式"));
        RadioGroup group = new RadioGroup(this);
        group.setOrientation(RadioGroup.HORIZONTAL);
        rbAll = radio(group, "全部");
        rbBle = radio(group, "蓝牙开门");
        rbPwd = radio(group, "密码开门");
        root.addView(group);

        root.addView(label("锁名称/机构"));
        etWords = edit(root, "请输入关键字", InputType.TYPE_CLASS_TEXT);
        root.addView(label("开门日期"));
        etStartDt = edit(root, "开始日期 yyyyMMdd", InputType.TYPE_CLASS_NUMBER);
        etEndDt = edit(root, "结束日期 yyyyMMdd", InputType.TYPE_CLASS_NUMBER);
        root.addView(label("开门时间"));
        etStartTm = edit(root, "开始时间 HHmmss", InputType.TYPE_CLASS_NUMBER);
        etEndTm = edit(root, "结束时间 HHmmss", InputType.TYPE_CLASS_NUMBER);

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button reset = new Button(this);
        reset.setText("重置");
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbAll.setChecked(true);
                etWords.setText("");
                etStartDt.setText("");
                etEndDt.setText("");
                etStartTm.setText("");
                etEndTm.setText("");
            }
        });
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        buttons.addView(reset, lp);
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(root);
        setContentView(scrollView);

        fill(getIntent());
    }

    private TextView label(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        return tv;
    }

    private RadioButton radio(RadioGroup group, String text) {
        RadioButton rb = new RadioButton(this);
        rb.setId(View.generateViewId());
        rb.setText(text);
        group.addView(rb);
        return rb;
    }

    private EditText edit(LinearLayout root, String hint, int inputType) {
        EditText et = new EditText(this);
        et.setHint(hint);
        et.setInputType(inputType);
        et.setSingleLine(true);
        root.addView(et);
        return et;
    }

    private void fill(Intent intent) {
        String type = intent.getStringExtra(PARAM_KEY_UNLOCK_TYPE);
        if (Constants.Companion.getTYPE_UNLOCK_BLUETOOTH().equals(type)) {
            rbBle.setChecked(true);
        } else if (Constants.Companion.getTYPE_UNLOCK_PWD().equals(type)) {
            rbPwd.setChecked(true);
        } else {
            rbAll.setChecked(true);
        }
        etWords.setText(intent.getStringExtra(PARAM_KEY_SEARCH_WORDS));
        etStartDt.setText(intent.getStringExtra(PARAM_KEY_START_UNLOCK_DT));
        etEndDt.setText(intent.getStringExtra(PARAM_KEY_END_UNLOCK_DT));
        etStartTm.setText(intent.getStringExtra(PARAM_KEY_START_UNLOCK_TM));
        etEndTm.setText(intent.getStringExtra(PARAM_KEY_END_UNLOCK_TM));
    }

    private void confirm() {
        Intent data = new Intent();
        if (rbBle.isChecked()) {
            data.putExtra(PARAM_KEY_UNLOCK_TYPE, Constants.Companion.getTYPE_UNLOCK_BLUETOOTH());
        } else if (rbPwd.isChecked()) {
            data.putExtra(PARAM_KEY_UNLOCK_TYPE, Constants.Companion.getTYPE_UNLOCK_PWD());
        }
        put(data, PARAM_KEY_SEARCH_WORDS, etWords);
        put(data, PARAM_KEY_START_UNLOCK_DT, etStartDt);
        put(data, PARAM_KEY_END_UNLOCK_DT, etEndDt);
        put(data, PARAM_KEY_START_UNLOCK_TM, etStartTm);
        put(data, PARAM_KEY_END_UNLOCK_TM, etEndTm);
        setResult(RESULT_OK, data);
        finish();
    }

    private static void put(Intent data, String key, EditText et) {
        String value = et.getText().toString().trim();
        if (!TextUtils.isEmpty(value)) {
            data.putExtra(key, value);
        }
    }
}
