/*
 * Searches phone entries by keyword and lists the matches. The user types into the field and
 * presses the keyboard's search action. A blank keyword shows the no-data state, and any other
 * keyword goes to the presenter, which answers through showDataView, showNoDataView or clearPage.
 * The adapter is made once in initialized and refilled on each result. A clear button, visible
 * only while the field has text, empties both the field and the list; cancel hides the keyboard
 * and closes the page. As on the list page, the module shares this screen's CompositeDisposable,
 * which onDestroy clears.
 */
package com.belvabex.butler.telephone;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.butler.ButlerAdapter;
import com.belvabex.butler.R;
import com.belvabex.butler.di.DaggerButlerComponent;
import com.belvabex.butler.telephone.model.Telephone;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.view.LoadView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc : 常用电话搜索页
 */
@Route(path = "/uama_module_bulter/TelephoneSearchActivity")
public class TelephoneSearchActivity extends MBaseActivity<TelephoneContract.SearchView, TelephonePresenter<TelephoneContract.SearchView>> implements TelephoneContract.SearchView {

    /**
     * Raw type, created in initialized with an empty list; every method here that uses it relies
     * on initialized having run.
     */
    ButlerAdapter mAdapter;
    @BindView(R.id.search_content)
    EditText mSearchContent;
    @BindView(R.id.iv_clear_btn)
    ImageView mClearBtn;
    @BindView(R.id.load_view)
    LoadView mLoadView;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    /**
     * Handed to TelephoneModule in initInject, so the presenter's subscriptions end with this
     * screen.
     */
    CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void initInject() {
        TelephoneModule telephoneModule = new TelephoneModule();
        telephoneModule.setDisposable(mDisposable);
        DaggerButlerComponent.builder()
                .appComponent(AppUtils.getAppComponent())
                .telephoneModule(telephoneModule)
                .build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.butler_telephone_search_activity;
    }

    @Override
    protected void initialized() {
        // Listeners are attached before the adapter exists, but they reach it only after user
        // input, which comes after initialized returns.
        initEditText();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Reuses the list page's row layout, so the ids name and phone match the rows of
        // TelephoneListHeaderAdapter.
        mAdapter = new ButlerAdapter<Telephone>(this, new ArrayList<Telephone>(), R.layout.butler_telephone_activity_list_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final Telephone item, int position) {
                helper.setText(R.id.name, item.getNumRemark())
                        .setText(R.id.phone, item.getNum());
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // The item is captured for each bind, so a tap calls the entry the row is
                        // currently showing; mContext belongs to the adapter.
                        new PhoneUtils(mContext).makeCall(item.getNumRemark(), item.getNum());
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showDataView(List<Telephone> textResourceList) {
        // setNewData replaces the rows with this result, and the load view then leaves its loading
        // state.
        mAdapter.setNewData(textResourceList);
        mLoadView.loadComplete();
    }

    @Override
    public void clearPage() {
        // Only the rows are cleared; the load view keeps its current state.
        mAdapter.clearData();
    }

    @Override
    public void showNoDataView() {
        // Rows are cleared first so that old results do not stay under the empty-state image.
        clearPage();
        mLoadView.loadCompleteNoData(R.mipmap.no_data_view,
                getString(R.string.butler_nothing_search));
    }

    private void initEditText() {
        // 给搜索框添加文本监听
        mSearchContent.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // Runs on every edit, including setText("") in clear, which hides the button
                // again.
                mClearBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // 监听键盘的button点击事件
        mSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any other editor action returns false and gets default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeKeyBoard();
                    // Trimming makes a keyword of only spaces count as blank: for example, "  "
                    // becomes "" and takes the no-data path without any query.
                    String keyWord = mSearchContent.getText().toString().trim();
                    if ("".equals(keyWord)) {
                        showNoDataView();
                    } else {
                        mPresenter.getTelephoneListByKey(keyWord);
                    }
                    // Returning true consumes the search action.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 清空文本及列表
     */
    @OnClick(R.id.iv_clear_btn)
    public void clear() {
        mSearchContent.setText("");
        // Focus is requested first, because showSoftInput acts on the focused field.
        mSearchContent.requestFocus();
        clearPage();
        // Reopens the keyboard so a new keyword can be typed straight away.
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(mSearchContent, 0);
    }


    @OnClick(R.id.tv_cancel_btn)
    public void cancel() {
        closeKeyBoard();
        // The keyboard is hidden first, while the field's window token is still valid, and only
        // then is the screen finished.
        finish();
    }

    private void closeKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchContent.getWindowToken(), 0);
    }

    @Override
    public void onDestroy() {
        // Disposes pending subscriptions before the base class tears the screen down.
        mDisposable.clear();
        super.onDestroy();
    }
}
