/*
 * Lets the user filter a list of cities, received in the launching intent, by name and pick one.
 * Every text change or search-key press reruns searchComm. It rebuilds searchList from dataList
 * and shows an empty-state view when nothing matches. When chooseType is 1, a tapped city goes
 * straight back to the caller. Otherwise it is passed to a branch-choosing screen with request
 * code 20, and onActivityResult hands that screen's successful result back up before finishing.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.braberel.adapter.CitySearchAdapter;
import com.braberel.domain.CityInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.belvabex.common.utils.ArouterUtils;

import java.util.ArrayList;
import java.util.List;

public class CitySearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Full city list from the "infos" extra; if the extra is missing this is null and searchComm
     * returns without touching the list or the empty-state view.
     */
    List<CityInfo> dataList;
    CitySearchAdapter adpter;
    ListView lv_search_list ;
    /**
     * The adapter is built over this same list instance, so searchComm clears and refills it in
     * place instead of assigning a new list.
     */
    List<CityInfo> searchList = new ArrayList<>();
    EditText et_search_comm;
    TextView tv_search;
    FrameLayout all_layout;
    LinearLayout layout;
    /**
     * 1 means return the picked city to the caller; any other value, including the default 0 when
     * the extra is absent, opens the branch chooser instead.
     */
    int chooseType;
    String fromType;

    @Override
    protected int getLayoutId() {
        return R.layout.comm_search2;
    }

    @Override
    protected void setupViews() {
        dataList = (List<CityInfo>) getIntent().getSerializableExtra("infos");
        chooseType = getIntent().getIntExtra("chooseType", 0);
        fromType = getIntent().getStringExtra("fromType");

        lv_search_list = (ListView) findViewById(R.id.lv_search_list);

        adpter = new CitySearchAdapter(this,searchList);
        lv_search_list.setAdapter(adpter);

        et_search_comm = (EditText) findViewById(R.id.et_search_comm);
        tv_search = (TextView) findViewById(R.id.tv_search);
        all_layout = (FrameLayout) findViewById(R.id.all_layout);

        // Inflated once and reused as the empty-state view that searchComm adds to or removes from
        // all_layout.
        layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.no_show, null);

        tv_search.setOnClickListener(new MyOnClickListener(this));
        et_search_comm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action filters and hides the keyboard; returning false leaves
                // the key event to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    searchComm();
                    hideKeyboard();
                }
                return false;
            }
        });
        et_search_comm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                // Filters on every keystroke, so the results follow the field without the search
                // key being pressed.
                searchComm();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        lv_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes searchList, the list the adapter shows, so it picks the
                // filtered entry that was tapped, not an entry of dataList.
                CityInfo cityInfo = searchList.get(position);
                bundle.putString("cityId", cityInfo.getCityId());
                bundle.putString("cityName", cityInfo.getCityName());
                bundle.putString("fromType", fromType);
                // Example: with chooseType 1, tapping a city sets RESULT_OK with cityId, cityName
                // and fromType and closes this screen without opening the branch chooser.
                if(chooseType == 1) {
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    hideKeyboard();
                    finish();
                }else{
                    // Request code 20 must match the check in onActivityResult, or the chosen
                    // branch would not be passed back to this screen's caller.
                    ArouterUtils.startActivityForResult("/uama_bulter/ChooseBranchActivity", bundle, CitySearchActivity.this, 20);
                }
            }
        });
    }

    /**
     * Keeps the cities whose name contains the trimmed query, using case-sensitive String.contains
     * and keeping dataList order. A blank or whitespace-only query adds nothing, so the list
     * empties and the empty-state view appears. Example: the query "an" keeps every entry whose
     * name has that substring.
     */
    protected void searchComm(){
        if(dataList == null)
            return;
        searchList.clear();
        String searchStr = et_search_comm.getText().toString().trim();

        int size = dataList.size();
        for(int i=0; i<size; i++){
            CityInfo info = dataList.get(i);
            if(!searchStr.isEmpty()){

                if(info.getCityName().contains(searchStr)){
                    searchList.add(info);
                }

            }
        }
        // Refresh first so that getCount below reflects the rebuilt list.
        adpter.notifyDataSetChanged();

        if(adpter.getCount() == 0){
            ViewUtils.addView(this, all_layout, layout, R.drawable.icon_no_comm,R.string.no_city);
        }else{
            ViewUtils.removeView(all_layout,layout);
        }
    }

    @Override
    protected void initialized() {
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick())
            return;
        // tv_search works as a close control here: it hides the keyboard and finishes without
        // setting a result.
        if(v.getId() == R.id.tv_search){
            hideKeyboard();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the branch screen's data on unchanged as this screen's own result, so the
        // original caller gets the city and branch in one step.
        if(requestCode == 20 && resultCode == RESULT_OK ){
            setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Uses all_layout's window token; it is called before finish so the soft keyboard does not
     * stay open over the next screen.
     */
    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(all_layout.getWindowToken(), 0);
    }
}
