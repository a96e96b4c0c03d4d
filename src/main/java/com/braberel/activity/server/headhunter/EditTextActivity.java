/*
 * Shows one editable text field, pre-filled from intent extras under a title and a right-hand
 * action label, and hands the trimmed text back to the caller. `initialized` reads the extras,
 * fills the views and caps the input length. `onViewClicked` either closes without a result, or
 * checks the text and finishes with it under `ECONTENT`.
 */
package com.braberel.activity.server.headhunter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.EditTextLimitedUtils;

public class EditTextActivity extends BaseActivity {

    /**
     * Intent extra keys. `ECONTENT` serves twice: it carries the initial text in and the edited
     * text back out.
     */
    public static final String ETITLE = "ETITLE";
    public static final String ERIGHT = "ERIGHT";
    public static final String ECONTENT = "ECONTENT";
    public static final String EHINT = "EHINT";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_input)
    EditText etInput;

    private String title;
    private String right;
    private String content;
    private String hint;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_text;
    }

    @Override
    protected void initialized() {
        title = getIntent().getStringExtra(ETITLE);
        right = getIntent().getStringExtra(ERIGHT);
        content = getIntent().getStringExtra(ECONTENT);
        hint = getIntent().getStringExtra(EHINT);
        // Missing extras become empty strings, so the `setText` calls and `content.length()` below
        // never get null.
        if (title == null) title = "";
        if (right == null) right = "";
        if (content == null) content = "";
        // A hint is applied only when one was passed; otherwise the layout's own hint stays.
        if (hint != null) etInput.setHint(hint);

        tvTitle.setText(title);
        tvSend.setText(right);
        etInput.setText(content);
        // Puts the cursor after the pre-filled text, e.g. at index 5 for "hello".
        etInput.setSelection(content.length());

        // The cap is 500 characters unless the title exactly equals the `job_introduce` string,
        // which raises it to 800.
        int textLength = 500;
        if (getString(R.string.job_introduce).equals(title)) {
            textLength = 800;
        }

        // The tip message is formatted with the chosen cap, so it names 500 or 800 to match the
        // filter.
        EditTextLimitedUtils.lengthFilter(this, etInput, textLength, String.format(getString(R.string.common_input_max_tip1), textLength));
    }

    @OnClick({com.belvabex.base.R.id.tv_cancel, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.belvabex.base.R.id.tv_cancel:
                // The keyboard is closed before `finish` on both paths.
                DeviceUtils.closeKeyBoard(this);
                finish();
                break;
            case R.id.tv_send:
                // This local hides the `content` field; only the trimmed current input is checked
                // and returned.
                String content = etInput.getText().toString().trim();
                // Rejects anything shorter than 2 characters after trimming. For example "  a "
                // trims to "a" (length 1), so a toast appears and the screen stays open.
                if (TextUtils.isEmpty(content) || content.length() < 2) {
                    ToastUtil.show(this, R.string.please_input);
                    return;
                }
                Intent data = new Intent();
                data.putExtra(ECONTENT, content);
                // The result code is the literal 100, not `RESULT_OK` (-1), so a caller must
                // compare against 100 to accept the text.
                setResult(100, data);
                DeviceUtils.closeKeyBoard(this);
                finish();
                break;
        }
    }
}
