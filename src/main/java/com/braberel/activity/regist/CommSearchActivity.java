/*
 * Filters a list of communities handed in under "infos" as the user types, then returns the chosen
 * community's position in that original list. setupViews reads the list and wires the search box
 * so that every text change and the keyboard's search action call searchComm. The adapter is bound
 * to searchList, which searchComm clears and refills. A tap maps the filtered row back to its
 * index in dataList by community id and returns it as "select" with RESULT_OK, while the search
 * text view closes the screen without setting a result.
 */
package com.braberel.activity.regist;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.SearchAdapter;
import com.braberel.domain.CommunityInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 搜索小区
 */

public class CommSearchActivity extends BaseActivity implements View.OnClickListener {
    ListView lv_search_list;
    TextView tv_search;
    FrameLayout all_layout;
    EditText et_search_comm;
    LinearLayout layout;
    SearchAdapter adpter;
    List<CommunityInfo> dataList;
    List<CommunityInfo> searchList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.comm_search;
    }

    @Override
    protected void setupViews() {
        // The translucent status bar flag is applied only from KitKat on. It is OR'ed into the
        // existing flags so they are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams layoutParams = ((Activity)getContext()).getWindow().getAttributes();
            layoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | layoutParams.flags);
        }
        // This is null when the caller sent no "infos", and searchComm then returns at once.
        dataList = (List<CommunityInfo>) getIntent().getSerializableExtra("infos");
        lv_search_list = (ListView) findViewById(R.id.lv_search_list);
        // Hides the soft keyboard when the list is touched. Returning false lets the list still
        // scroll and receive clicks.
        lv_search_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                 View view =  getWindow().peekDecorView();
                if(view!=null)
                {
                    InputMethodManager inputmanger =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(),0);
                }
                return false;
            }
        });
        // The adapter holds searchList itself, so searchComm must change that list in place rather
        // than replace it.
        adpter = new SearchAdapter(CommSearchActivity.this, searchList);
        lv_search_list.setAdapter(adpter);

        et_search_comm = (EditText) findViewById(R.id.et_search_comm);
        tv_search = (TextView) findViewById(R.id.tv_search);
        all_layout = (FrameLayout) findViewById(R.id.all_layout);
        // The empty-state view is inflated once here and reused; searchComm adds it to all_layout
        // or removes it.
        layout = (LinearLayout) LayoutInflater.from(CommSearchActivity.this).inflate(R.layout.no_data_green, null);
        tv_search.setOnClickListener(new MyOnClickListener(this));
        et_search_comm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId==EditorInfo.IME_ACTION_SEARCH) {
               searchComm();
                }
                // Returning false leaves the default editor-action handling in place after the
                // search runs.
                return false;
            }
        });
        et_search_comm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //搜索小区
                searchComm();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        lv_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CommSearchActivity.this, ChooseComActivity.class);
                Bundle bundle = new Bundle();
                // The match is made by community id rather than by position, because the position
                // refers to the filtered list. If no id matches, "select" is never put and the
                // result carries an empty bundle.
                for (int i = 0; i < dataList.size(); i++) {
                    if(adpter.getItem(position).getCommunityId().equals(dataList.get(i).getCommunityId())) {
                        bundle.putInt("select", i);
                        break;
                    }
                }

                intent.putExtras(bundle);
                CommSearchActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Rebuilds searchList from scratch on each call. A blank or whitespace-only query gives no
     * results. Otherwise a community matches when its name contains the trimmed text,
     * case-sensitively, so "Garden" matches "Green Garden" but not "green garden".
     */
    protected void searchComm() {
        if (dataList == null) {
            return;
        }
        searchList.clear();
        String searchStr = et_search_comm.getText().toString().trim();
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            CommunityInfo info = dataList.get(i);
            if (!searchStr.isEmpty()) {
                if (info.getCommunityName().contains(searchStr)) {
                    searchList.add(info);
                }
            }
        }
        adpter.notifyDataSetChanged();
        // The empty-state view shows whenever nothing matched, including the blank-query case.
        if (adpter.getCount() == 0) {
            ViewUtils.addView(CommSearchActivity.this, all_layout, layout, R.mipmap.no_data_view, R.string.no_search_comm);
        } else {
            ViewUtils.removeView(all_layout, layout);
        }
    }

    @Override
    protected void initialized() {

    }

    /**
     * Touches that no child view consumes also hide the soft keyboard before normal handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View view =  getWindow().peekDecorView();
        if(view!=null)
        {
            InputMethodManager inputmanger =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        // Only tv_search is handled, and it finishes without setting a result.
        switch (v.getId()) {
            case R.id.tv_search:
                finish();
                break;
        }
    }
}
