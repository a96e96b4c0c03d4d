/*
 * Turns a title bar into a search bar made of a back icon, an edit field and a right-hand text
 * button. init must be called first, because it looks those views up in the activity and the other
 * methods read them. Every edit reports the text to the listener as a search at once. The button
 * and the keyboard action search only when the field's text differs from the last text the watcher
 * recorded, and otherwise hide the soft keyboard.
 */
package com.ray.common.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ray.common.ui.R;

public class TitleBarSearchHelper {
    private Activity activity;
    private EditText searchEdt;
    private TextView searchTv;
    private View titleBackBtn;
    private InputMethodManager imm = null;
    private TitleBarListener listener;
    /**
     * Text recorded by the watcher after each edit; compared with the field's current text to
     * choose between searching and hiding the keyboard.
     */
    private CharSequence lastSearch;

    /**
     * The activity layout must contain all three views, since they are used without null checks.
     */
    public void init(final Activity activity, final TitleBarListener listener) {
        this.activity = activity;
        this.listener = listener;
        titleBackBtn = activity.findViewById(R.id.title_left_icon);
        searchEdt = activity.findViewById(R.id.title_search_edt);
        searchTv = activity.findViewById(R.id.title_right_tv);

        titleBackBtn.setVisibility(View.VISIBLE);
        titleBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, back simply finishes the activity.
                if (listener != null) {
                    listener.onBackClick(v);
                } else {
                    activity.finish();
                }
            }
        });

        searchTv.setVisibility(View.VISIBLE);
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(lastSearch, searchEdt.getText())) {
                    hideSoftInput(searchEdt);
                } else {
                    if (listener != null) {
                        listener.onSearch(searchEdt, searchEdt.getText());
                    }
                }
            }
        });

        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (TextUtils.equals(lastSearch, searchEdt.getText())) {
                    hideSoftInput(searchEdt);
                    return false;
                } else {
                    if (listener != null) {
                        listener.onSearch(searchEdt, searchEdt.getText());
                        return true;
                    }
                }
                return false;
            }
        });

        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                lastSearch = s;
                if (listener != null) {
                    listener.onSearch(searchEdt, s);
                }
            }
        });

    }

    private void hideSoftInput(View v) {
        InputMethodManager imm = getImm();
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Fetches the input method service once, on first use, and reuses it.
     */
    private InputMethodManager getImm() {
        if (imm == null) {
            imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return imm;
    }

    public void setHint(CharSequence hint) {
        if (searchEdt != null) {
            searchEdt.setHint(hint);
        }
    }

    public void setSearchTv(CharSequence text) {
        if (searchTv != null) {
            searchTv.setText(text);
        }
    }

    /**
     * Returns null before init or when the field was not found.
     */
    public CharSequence getSearchText() {
        if (searchEdt != null) {
            return searchEdt.getText();
        }
        return null;
    }


    public interface TitleBarListener {
        void onBackClick(View v);

        void onSearch(EditText searchEdt, CharSequence inputText);
    }
}
