/*
 * Plate-number entry widget: a province box followed by seven character cells that mirror the text
 * of an external EditText. setCustomKeyboardListener supplies that EditText and the listener that
 * opens and closes the province keyboard, so it must be called before the view is tapped or before
 * updatePlate, getPlate or setProvinceTxt is used. focusIndex is shared by the cells, the EditText
 * cursor and the text watcher: it is -1 while the province box is active, 0 to 6 for the focused
 * cell, and 7 or more once every cell is filled. Typing overwrites the focused cell and advances;
 * deleting steps back or cuts the text at the focused cell.
 */
package com.belvabex.applet.visitor.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.applet.R;

import java.util.ArrayList;
import java.util.List;

public class CarNumInputView extends RelativeLayout {
    /**
     * Number of character cells after the province; a seven-character plate fills six of them and
     * leaves the placeholder in the last.
     */
    private final int SIZE = 7;
    private LinearLayout mProvinceView;
    private TextView mProvinceTxt;
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter<CarNumInputItembean> mAdapter;
    List<CarNumInputItembean> dataList;
    CustomKeyboardListener mCustomKeyboardListener;
    private EditText mEditText;
    /**
     * Set while the watcher removes the overwritten character, so the re-entrant afterTextChanged
     * call caused by that removal takes the update branch instead of removing again.
     */
    private boolean isDel = false;
    int focusIndex = 0;
    private Context mContext;
    private TextView mProvinceBottomView;

    public static final String DEFAULT_TXT = "+新能源";

    public CarNumInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        View view = View.inflate(context, R.layout.car_num_input_view, null);

        mProvinceView = view.findViewById(R.id.province_layout);
        mProvinceBottomView = view.findViewById(R.id.province_bottom_layout);
        mProvinceTxt = view.findViewById(R.id.province_txt);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Must run before the adapter is built so the adapter receives the seven-item list;
        // dataList is still null here, so every cell starts with its placeholder.
        initData();

        mAdapter = new BaseQuickAdapter<CarNumInputItembean>(R.layout.car_num_input_item, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, final CarNumInputItembean item) {
                CarNumInputItemView itemView = helper.getView(R.id.item_view);
                itemView.setFocusView(item.isHasFocus());
                itemView.setContent(item.getNum());

                // 点击事件
                itemView.setItemViewClickListener(new CarNumInputItemView.ItemViewClickListener() {
                    @Override
                    public void itemClick() {
                        // Focusing the EditText first puts the cursor at the current focusIndex
                        // and schedules the soft keyboard; the branches below may then move focus
                        // or hide the keyboard.
                        requestEditFocus();

                        // With no province and no characters yet, any cell tap opens the province
                        // keyboard, since the province has to be entered first.
                        if (mEditText.getText().length() == 0 && mProvinceTxt.getText().length() == 0) {
                            openCustomKeyboard();
                        } else {
                            // 点击别的视图
                            closeCustomKeyboard();

                            // 切换焦点
                            if (helper.getAdapterPosition() <= mEditText.getText().length()) {
                                // Focus goes to the tapped cell, clamped to the text length so no
                                // empty cell is left before it: with text "AB", tapping cell 5
                                // focuses cell 2.
                                clearFocusList(helper.getAdapterPosition());
                            } else {
                                clearFocusList(mEditText.getText().length());
                            }
                        }
                        // clearFocusList only changes the beans, so the whole list is redrawn to
                        // show the new focus.
                        notifyDataSetChanged();
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        addView(view);

        init();
    }

    /**
     * Loads a complete plate of 7 or 8 characters and ignores null or any other length: the first
     * character goes to the province box and the rest to the cells.
     */
    public void updatePlate(String str) {
        if (str != null && (str.length() == 7 || str.length() == 8)) {
            mProvinceTxt.setText(str.substring(0, 1));
            updateData(str.substring(1));
            // Set to the last character's index before setText, so the watcher sees a length equal
            // to focusIndex + 1 and refreshes instead of overwriting; it then moves focus one past
            // the end, to cell 6 for a seven-character plate or to 7, which hides the soft
            // keyboard, for an eight-character one.
            focusIndex = str.substring(1).length() - 1;
            mEditText.setText(str.substring(1));
        }
    }


    /**
     * Copies one character per cell from str and fills the remaining cells with placeholders;
     * characters past the seventh are not shown. Nothing is redrawn here, so callers notify the
     * adapter.
     */
    public void updateData(String str) {
        char[] num = str.toCharArray();
        for (int i = 0; i < SIZE; i++) {
            if (i < num.length) {
                dataList.get(i).setNum(String.valueOf(num[i]));
            } else {
                dataList.get(i).setNum(getDefaultTxt(i));
            }
        }
    }

    /**
     * Only index 6, the last cell, gets the placeholder; every other cell defaults to empty.
     */
    private String getDefaultTxt(int i) {
        return i == 6 ? DEFAULT_TXT : "";
    }

    /**
     * The province text comes first, then the EditText content in upper case; the cells themselves
     * are not read.
     */
    public String getPlate() {
        return mProvinceTxt.getText() + mEditText.getText().toString().toUpperCase();
    }

    /**
     * 设置EditText获取焦点，弹出键盘
     */
    private void requestEditFocus() {
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();

        // focusIndex is -1 while the province box is active, and no cursor position is set then.
        if (focusIndex >= 0) {
            mEditText.setSelection(focusIndex);
        }

        showKeyboard();
    }

    /**
     * Builds seven fresh beans, keeping existing characters when a list already exists; every bean
     * starts unfocused.
     */
    private void initData() {
        List<CarNumInputItembean> list = new ArrayList<CarNumInputItembean>();
        if (dataList == null) {
            for (int i = 0; i < SIZE; i++) {
                CarNumInputItembean bean = new CarNumInputItembean();
                bean.setNum(getDefaultTxt(i));
                bean.setHasFocus(false);
                list.add(bean);
            }
        } else {
            for (int i = 0; i < SIZE; i++) {
                CarNumInputItembean bean = new CarNumInputItembean();
                bean.setHasFocus(false);
                if (dataList.size() > i) {
                    bean.setNum(dataList.get(i).getNum());
                } else {
                    bean.setNum(getDefaultTxt(i));
                }
                list.add(bean);
            }
        }
        dataList = list;
    }


    /**
     * 定位
     */
    private void locationFirst() {
        // Moves focus to the first cell and brings up the soft keyboard; setProvinceTxt calls this
        // after a province is chosen.
        clearFocusList(0);
        requestEditFocus();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Clears every cell's focus flag and records index as the new focusIndex and cursor; only an
     * index from 0 to 6 marks a cell, while -1 or 7 and above leave none focused and hide the soft
     * keyboard. The caller must redraw the adapter.
     */
    private void clearFocusList(int index) {
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setHasFocus(false);
        }

        focusIndex = index;
        if (focusIndex >= 0) {
            mEditText.setSelection(focusIndex);
        }

        if (focusIndex < SIZE && focusIndex > -1) {
            dataList.get(index).setHasFocus(true);
        } else {
            closeKeyboard();
        }
    }

    /**
     * 收起键盘
     */
    private void closeKeyboard() {
        InputMethodManager im = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private void showKeyboard() {
        // Deferred 200 ms on the EditText's message queue, so it runs after the focus request made
        // just before.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }

    private void init() {
        mProvinceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 打开自定义键盘
                openCustomKeyboard();
            }
        });
    }

    public void openCustomKeyboard() {
        // An index of -1 unfocuses every cell and hides the soft keyboard, leaving only the
        // province keyboard in use.
        clearFocusList(-1);
        mAdapter.notifyDataSetChanged();

        mCustomKeyboardListener.openCustomKeyboard();

        // The bottom view of the province box takes this color while the province keyboard is
        // open, and closeCustomKeyboard restores the other color.
        mProvinceBottomView.setBackgroundColor(Color.parseColor("#FF6C00"));
    }

    public void closeCustomKeyboard() {
        mProvinceBottomView.setBackgroundColor(Color.parseColor("#D8D8D8"));
        mCustomKeyboardListener.closeCustomKeyboard();
    }

    public interface CustomKeyboardListener {
        void openCustomKeyboard();

        void closeCustomKeyboard();
    }

    public void setCustomKeyboardListener(CustomKeyboardListener mCustomKeyboardListener, EditText editText) {
        this.mCustomKeyboardListener = mCustomKeyboardListener;

        mEditText = editText;
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text inserted at the cursor pushes the old character at focusIndex one place
                // right; when the text becomes longer than focusIndex + 1, that pushed character
                // is removed, so typing overwrites. Example: with "ABC" and focusIndex 1, typing X
                // gives "AXBC", and removing the B at index 2 leaves "AXC". The removal re-enters
                // this method with isDel set, so it takes the else branch.
                if (s.length() > focusIndex + 1 && !isDel) {
                    isDel = true;
                    s.replace(focusIndex + 1, focusIndex + 2, "");
                } else {
                    updateData(s.toString());
                    // Advances focus past the character just written; when appending, "AB" with
                    // focusIndex 2 plus C moves focus to 3.
                    clearFocusList(focusIndex + 1);
                    mAdapter.notifyDataSetChanged();
                }
                // Reset after both the re-entrant and the outer call, so the next edit is checked
                // again.
                isDel = false;
            }
        });

        mEditText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Deleting with no characters clears the province and returns to the province
                    // keyboard.
                    if (TextUtils.isEmpty(mEditText.getText())) {               // 无车牌
                        mProvinceTxt.setText("");
                        openCustomKeyboard();
                    } else {
                        if (focusIndex < mEditText.getText().length()) {       // 非末尾删除
                            // Deleting from a cell before the end cuts the text at that cell:
                            // "ABCD" with focusIndex 1 becomes "A". focusIndex is lowered first,
                            // so the watcher sees a length equal to focusIndex + 1, refreshes, and
                            // leaves focus on cell 1. Returning true consumes the key, so the
                            // EditText does not delete another character.
                            String str = mEditText.getText().toString().substring(0, focusIndex);
                            focusIndex = focusIndex - 1;
                            mEditText.setText(str);
                            mEditText.setSelection(str.length());

                            return true;
                        }

                        // At the end the key is not consumed, so the EditText deletes the last
                        // character; subtracting two here and adding one in the watcher leaves
                        // focus on the emptied cell, so "ABC" with focusIndex 3 ends at cell 2.
                        focusIndex = focusIndex - 2;
                    }
                }

                return false;
            }
        });


    }

    /**
     * Sets the chosen province and moves focus to the first cell with the soft keyboard shown;
     * typing there then overwrites any existing first character.
     */
    public void setProvinceTxt(String txt) {
        mProvinceTxt.setText(txt);
        locationFirst();
    }
}
