/*
 * Filters the city names of the service areas passed in as the serializable "infos" extra by the
 * text typed into the search box. Each match is shown as a plain text row. Every text change and
 * the keyboard's search action re-run the filter, and a placeholder view replaces the list when
 * nothing matches. Touching the list or the screen hides the soft keyboard, and the
 * search-labelled button simply closes the activity.
 */
package com.braberel.activity.server.submitOrder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.ServiceAreaInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceAreaSearchActivity extends BaseActivity implements View.OnClickListener{

    EditText et_search_comm;
    TextView tv_search;
    private static boolean isClear;
    FrameLayout all_layout;
    LinearLayout layout;
    /**
     * Backs the list adapter, so searchData refills this instance in place.
     */
    List<String> searchList = new ArrayList<>();
    List<ServiceAreaInfo> dataList;
    ListView listView;
    ListCommonAdapter adpter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_order_search;
    }

    @Override
    protected void setupViews() {
        // May be null when the extra is missing, and searchData then does nothing.
        dataList = (List<ServiceAreaInfo>) getIntent().getSerializableExtra("infos");
        listView = findViewById(R.id.listview);
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View view =getWindow().peekDecorView();
                if (view!=null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(),0);
                }
                // Returning false lets the list still handle the touch for scrolling and row
                // clicks.
                return false;
            }
        });
        // The adapter is kept in adpter so that searchData can refresh it and read its row count.
        listView.setAdapter(adpter = new ListCommonAdapter<String>(this, searchList, R.layout.common_textview_only) {
            @Override
            public void convert(ListCommonViewHolder helper, String item, int position) {
                helper.setText(R.id.tv_common, item);
            }
        });
        et_search_comm = (EditText) findViewById(R.id.et_search_comm);
        tv_search = (TextView) findViewById(R.id.tv_search);
        all_layout = (FrameLayout) findViewById(R.id.all_layout);
        // Inflated once with no parent and reused as the empty-result placeholder that ViewUtils
        // attaches and removes.
        layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.no_show, null);
        tv_search.setOnClickListener(new MyOnClickListener(this));
        et_search_comm.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchData();
                }
                // Returning false leaves the editor's default action handling in place.
                return false;
            }
        });
        et_search_comm.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering on every keystroke keeps the results in step with the box, including
                // clearing them when the text is deleted.
                searchData();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }



    protected void searchData() {
        if (dataList == null) {
            return;
        }
        searchList.clear();
        // An empty or whitespace-only query matches nothing, so the list empties and the
        // placeholder shows.
        String searchStr = et_search_comm.getText().toString().trim();
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            ServiceAreaInfo info = dataList.get(i);
            for (int j = 0; j < info.getCityList().size(); j++) {//市
                 String cityStr = info.getCityList().get(j);
                // Matching is a case-sensitive substring test: with cities "Alpha" and "Beta", the
                // query "ta" yields only "Beta". The same name in two provinces is listed twice.
                if (!searchStr.isEmpty() && cityStr.contains(searchStr)) {
                    searchList.add(cityStr);
                }
            }
        }
        adpter.notifyDataSetChanged();
        // The placeholder is added when the count is zero and taken away when there are results.
        if (adpter.getCount() == 0) {
            ViewUtils.addView(this, all_layout, layout, R.drawable.icon_no_comm, R.string.no_comm);
        } else {
            ViewUtils.removeView(all_layout, layout);
        }
    }


    /**
     * 初始化
     */
    @Override
    protected void initialized() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // peekDecorView returns null if the window has no decor view yet, so the keyboard is
        // hidden only when one exists.
        View view =getWindow().peekDecorView();
        if (view!=null)
        {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any view is handled.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.tv_search) {
            // Closes without setting a result or passing back the search text.
            finish();
        }
    }
}
