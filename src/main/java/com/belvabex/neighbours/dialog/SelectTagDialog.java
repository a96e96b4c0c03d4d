/*
 * Builds a title-less dialog in code, with no layout resource, holding a single-line field and a
 * save label, and pins it to the bottom of the screen. Both the save tap and the keyboard's done
 * action go into done(), the only path that validates, notifies and dismisses.
 */
package com.belvabex.neighbours.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.utils.Tool;
import com.belvabex.neighbours.R;

/**
 * Dialog in which the user types a label of his own. Save (or the keyboard's done key) hands the
 * trimmed text to the OnTagSetListener and closes; empty text is ignored. The callers open the
 * keyboard themselves once the dialog shows.
 */
public class SelectTagDialog extends Dialog {

    /**
     * Optional. When it is null, a valid entry still dismisses the dialog and the text goes
     * nowhere.
     */
    private OnTagSetListener onTagSetListener;
    private EditText tagEdit;

    public SelectTagDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        // Converts 16 dp to pixels; for example, density 2.0 gives 32 px. The value is used on all
        // four sides and as the gap before the save label.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        tagEdit = new EditText(context);
        tagEdit.setHint(R.string.input_label_hint);
        tagEdit.setSingleLine(true);
        tagEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Zero width with weight 1 makes the field take all the width the save label leaves.
        layout.addView(tagEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView saveBtn = new TextView(context);
        saveBtn.setText(R.string.save);
        saveBtn.setPadding(padding, 0, 0, 0);
        layout.addView(saveBtn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            // Applied after setContentView so the dialog spans the full width and sits at the
            // bottom instead of taking the default centred size.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        tagEdit.requestFocus();
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the save tap is throttled; the done action calls done() directly.
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                done();
            }
        });
        tagEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    done();
                    // Returning true consumes the done action so the keyboard skips its default
                    // handling; any other action falls through.
                    return true;
                }
                return false;
            }
        });
    }

    private void done() {
        // '  park  ' is sent as 'park'. An all-space entry trims to empty, so the dialog stays
        // open and nothing is sent.
        String tag = tagEdit.getText().toString().trim();
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (onTagSetListener != null) {
            onTagSetListener.setTag(tag);
        }
        dismiss();
    }

    public void setOnTagSetListener(OnTagSetListener onTagSetListener) {
        this.onTagSetListener = onTagSetListener;
    }

    public interface OnTagSetListener {
        void setTag(String tag);
    }
}
