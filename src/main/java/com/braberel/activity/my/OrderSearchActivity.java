/*
 * Lets the user search their orders by typed text and open the detail screen of a result. The
 * keyboard's search action calls searchComm, which checks the trimmed text, clears the shared
 * searchList, notifies the adapter and sends the query through requestData. On success, updateData
 * either rebuilds searchList from the response or shows an empty-state view inside all_layout. The
 * adapter reads searchList directly, so each change to the list is followed by
 * notifyDataSetChanged. Touches on the list or on the screen hide the soft keyboard.
 */
package com.braberel.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.OrderSearchAdapter;
import com.braberel.domain.OrderSearchResult;
import com.braberel.domain.resp.QueryOrderBySerResp;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.OrderService;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.belvabex.common.utils.ArouterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class OrderSearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The adapter is built on this list, and the code only clears it and adds to it, never
     * replaces it, so the adapter always sees the current rows.
     */
    List<OrderSearchResult> searchList = new ArrayList<>();
    OrderSearchAdapter adpter;
    EditText et_search_comm;
    TextView tv_search;
    /**
     * Empty-state view inflated once from no_show: updateData adds it to all_layout for an empty
     * result and removes it for a non-empty one.
     */
    LinearLayout layout;
    FrameLayout all_layout;
    ListView listView;
    private static boolean isClear;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_order_search;
    }

    @Override
    protected void setupViews() {
        listView = (ListView) findViewById(R.id.listview);
        // Returning false leaves the touch unconsumed, so the ListView still scrolls and delivers
        // item clicks after the keyboard is hidden.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // peekDecorView can return null before the window has a decor view, and then there
                // is no token to hide the keyboard from.
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                return false;
            }
        });
        adpter = new OrderSearchAdapter(this, searchList);
        listView.setAdapter(adpter);
        et_search_comm = (EditText) findViewById(R.id.et_search_comm);
        et_search_comm.setHint(R.string.my_input_search_hint);
        tv_search = (TextView) findViewById(R.id.tv_search);
        all_layout = (FrameLayout) findViewById(R.id.all_layout);
        layout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.no_show, null);
        // Taps on tv_search go through MyOnClickListener built around this activity; onClick below
        // finishes the screen for that id.
        tv_search.setOnClickListener(new MyOnClickListener(this));
        et_search_comm
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            searchComm();
                        }
                        // Returning false leaves the event unconsumed, so the editor's default
                        // handling of the action still runs after the search starts.
                        return false;
                    }
                });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle=new Bundle();
                // position indexes searchList directly, which holds because the adapter was built
                // on this same list.
                bundle.putString("orderId",searchList.get(position).getOrderId());
                ArouterUtils.startActivity("/uama_main/MyOrderDetailActivity",bundle);
            }
        });
    }

    private void requestData(String content){
        Map<String, String> params = new HashMap<>();
        OrderService service = RetrofitManager.createService(OrderService.class);
        params.put("searchValue", content);
        // onError only calls the base callback, so a failed search leaves the list as searchComm
        // cleared it and adds no empty-state view.
        AdvancedRetrofitHelper.enqueue(this, service.queryOrderBySer(params), new SimpleRetrofitCallback<SimpleListResp<QueryOrderBySerResp>>(){
            @Override
            public void onSuccess(Call<SimpleListResp<QueryOrderBySerResp>> call, SimpleListResp<QueryOrderBySerResp> resp) {
                super.onSuccess(call, resp);
                updateData(resp.getData());
            }
            @Override
            public void onError(Call<SimpleListResp<QueryOrderBySerResp>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }
        });
    }

    /**
     * 按输入内容搜索订单
     */
    protected void searchComm() {
        String searchStr = et_search_comm.getText().toString().trim();
        if (searchList == null) {
            return;
        }
        // Whitespace-only input such as "  " trims to empty and returns here, so the previous
        // results stay on screen.
        if (TextUtils.isEmpty(searchStr)) {
            return;
        }

        // Clearing before the request leaves the list empty while it is in flight. The adapter is
        // notified at once so the rows on screen match the list.
        searchList.clear();
        adpter.notifyDataSetChanged();

        requestData(searchStr);

    }

    @Override
    protected void initialized() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before anything else runs; an accepted tap on tv_search
        // acts as a close button and finishes the activity.
        if(Tool.isFastDoubleClick()){
            return;
        }
        if (v.getId() == R.id.tv_search) {
            finish();

        }
    }

    private void updateData(List<QueryOrderBySerResp> result) {
        List<QueryOrderBySerResp> tempList = result;
        // A zero-size result leaves searchList as searchComm cleared it and shows the no-order
        // view. Otherwise each item's data and orderId go into a new OrderSearchResult: three
        // items give three rows, and the empty-state view is removed.
        int size = tempList.size();
        if (size == 0) {
            ViewUtils.addView(mContext, all_layout, layout,
                    R.mipmap.no_order_view, R.string.search_no_order);
        } else {
            // Clearing again here means that when two searches overlap, only the latest response's
            // rows remain instead of both responses being appended.
            searchList.clear();
            for (int i = 0; i < size; i++) {
                OrderSearchResult res = new OrderSearchResult();
                res.setData(tempList.get(i).data);
                res.setOrderId(tempList.get(i).orderId);
                searchList.add(res);
            }
            ViewUtils.removeView(all_layout, layout);
        }
        adpter.notifyDataSetChanged();
    }
}
