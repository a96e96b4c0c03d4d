/*
 * Lets the user search houses by address and pick one. The house list arrives as a sticky
 * OrgDataInfoEvent once initialized registers with EventBus. Pressing the keyboard's search action
 * stores the text in key, filters the list through loadData and hides the keyboard. The adapter
 * highlights the first match of key in each address. Tapping a row posts a ChooseHouseEvent for
 * that house and closes the screen, and touches on the list or the screen also hide the keyboard.
 */
package com.belvabex.user.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.ChooseHouseEvent;
import com.belvabex.common.entity.HouseInfo;
import com.belvabex.common.event.OrgDataInfoEvent;
import com.belvabex.common.view.LoadView;
import com.belvabex.user.R;
import com.belvabex.user.R2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/uama_user/ChooseHouseSearchActivity")
public class ChooseHouseSearchActivity extends BaseActivity {

    @BindView(R2.id.load_view)
    LoadView mLoadView;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.et_search_comm)
    EditText mEditText;
    /**
     * Created in initialized, so loadData must not run before it.
     */
    BaseQuickAdapter mAdapter;
    /**
     * Stays null until the sticky event is delivered; loadData then shows the empty state.
     */
    List<HouseInfo> list;
    /**
     * The last submitted search text. It is set before loadData so that rows bound afterwards
     * highlight the new term.
     */
    String key;

    @Override
    protected int getLayoutId() {
        return R.layout.user_register_choose_house_search;
    }

    /**
     * The match is case-sensitive String.contains, so key "B2" keeps "B2-101" and drops "A1-201".
     * An empty key matches every address and shows the whole list.
     */
    public void loadData(String key) {
        List<HouseInfo> temp = new ArrayList<>();
        if (list != null) {
            for (HouseInfo bean : list) {
                if (bean.getHouseAddress().contains(key)) {
                    temp.add(bean);
                }
            }
            if (temp.size() > 0) {
                mAdapter.setNewData(temp);
                mLoadView.loadComplete();
            } else {
                // Replaces the data with an empty list so that results from an earlier search
                // disappear.
                mAdapter.setNewData(new ArrayList());
                mLoadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_content);
            }
        } else {
            mAdapter.setNewData(new ArrayList());
            mLoadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_content);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the event is sticky, a list posted before this activity registered is still
     * delivered when it registers.
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(OrgDataInfoEvent actionEvent) {
        list = actionEvent.data;
        // Removing the sticky event keeps later registrants from receiving this same list again.
        EventBus.getDefault().removeStickyEvent(actionEvent);
    }

    @Override
    protected void initialized() {
        // Registration is what triggers delivery of the stored house list, so it has to happen
        // before any search.
        EventBus.getDefault().register(this);
        // Returns false so the list still scrolls and handles taps after the keyboard is hidden.
        mRecyclerView.setOnTouchListener((v, event) -> {
            close();
            return false;
        });
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams windowParams = ((Activity) mContext).getWindow().getAttributes();
            windowParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | windowParams.flags;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BaseQuickAdapter<HouseInfo>(R.layout.user_search_list_company, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, HouseInfo info) {
                // Rows only arrive through loadData, which the search action calls after setting
                // key. For the address "Block B2-101" and key "B2", index is 6 and the span covers
                // characters 6 to 8.
                int index = info.getHouseAddress().indexOf(key);
                if (!(index == -1)) {
                    SpannableStringBuilder style = new SpannableStringBuilder(info.getHouseAddress());
                    try {
                        // If styling fails, the error is logged and the full address is still
                        // shown, just without the color.
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#0099FF")), index, index + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        Log.i("msg", "error");
                    }
                    ((TextView) baseViewHolder.getView(R.id.tv_search_name)).setText(style);
                } else {
                    baseViewHolder.setText(R.id.tv_search_name, info.getHouseAddress());
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action triggers filtering. Returning false leaves the keyboard's
            // default handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                key = mEditText.getText().toString();
                loadData(key);
                close();
            }
            return false;
        });
        // Hands the chosen house to whichever code listens for ChooseHouseEvent, then closes this
        // screen.
        mAdapter.setOnRecyclerViewItemClickListener((view, i) -> {
            EventBus.getDefault().post(new ChooseHouseEvent((HouseInfo) mAdapter.getItem(i)));
            finish();
        });
    }

    private void close() {//关闭键盘
        // peekDecorView returns null before the window's decor exists, and in that case there is
        // no window token to hide the keyboard from.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            input.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @OnClick(R2.id.tv_cancel)
    public void cancel() {
        finish();
    }

}
