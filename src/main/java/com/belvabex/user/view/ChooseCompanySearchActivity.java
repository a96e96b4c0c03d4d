/*
 * Searches the organizations of the community given in the intent by a typed keyword and shows
 * matches with the keyword highlighted. Pressing the keyboard search action stores the text in key
 * and calls loadData; convert reads that same key for every row, and rows exist only after such a
 * search. Tapping a result posts a ChooseOrgEvent and finishes, handing the choice to whichever
 * screen registered on EventBus. Touches on the list or on the screen hide the soft keyboard.
 */
package com.belvabex.user.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.Organization;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.user.R;
import com.belvabex.user.R2;
import com.belvabex.user.api.UserService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@Route(path = "/uama_user/ChooseCompanySearchActivity")
public class ChooseCompanySearchActivity extends BaseActivity {
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.no_data_view)
    RelativeLayout mNoDataView;
    @BindView(R2.id.project_text)
    TextView mProjectText;
    @BindView(R2.id.edit_text)
    EditText mEditText;
    /**
     * Last searched text; set only in the editor action handler and read by both the request and
     * the row highlighting.
     */
    String key;
    BaseQuickAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_register_choose_company_search;
    }

    public void loadData() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(UserService.class)
                        .searchOrgInfoListByCommunity(getIntent().getStringExtra("communityId"), key, "1"),
                new SimpleRetrofitCallback<SimpleListResp<Organization>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<Organization>> call, SimpleListResp<Organization> result) {
                        super.onSuccess(call, result);
                        // A null or empty result clears the list and shows the no-data layout.
                        if (result != null && result.getData() != null && result.getData().size() > 0) {
                            mAdapter.setNewData(result.getData());
                            mNoDataView.setVisibility(View.GONE);
                        } else {
                            mAdapter.setNewData(new ArrayList());
                            mNoDataView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call<SimpleListResp<Organization>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                        // A failed request also shows the no-data layout.
                        if (mNoDataView != null) {
                            mNoDataView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    protected void initialized() {
        // Returning false lets the list still scroll and take taps after the keyboard is hidden.
        mRecyclerView.setOnTouchListener((v, event) -> {
            close();
            return false;
        });
        // On KitKat and later the status bar is made translucent by adding the flag to the
        // existing window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams windowParams = ((Activity) mContext).getWindow().getAttributes();
            windowParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | windowParams.flags);
        }
        mProjectText.setText(getIntent().getStringExtra("communityName"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter = new BaseQuickAdapter<Organization>(R.layout.user_choose_family_item, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Organization info) {
                // Finds the first occurrence of key in the name; e.g. key "ab" in "xabc" gives 1,
                // so characters 1 to 3 (end exclusive) are colored.
                int indexOf = info.getOrgName().indexOf(key);
                if (indexOf != -1) {
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(info.getOrgName());
                    // If parsing the color or setting the span throws, it is logged and the name
                    // is shown without the highlight.
                    try {
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0099FF"));
                        stringBuilder.setSpan(colorSpan, indexOf, indexOf + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        Log.i("msg", "error");
                    }
                    //如果父级名字不为空
                    if (!TextUtils.isEmpty(info.getTopOrgName())) {
                        // The parent name comes first with a ">" separator, and appending the
                        // builder keeps the child name's highlight span.
                        SpannableStringBuilder str = new SpannableStringBuilder(info.getTopOrgName() + ">");
                        str.append(stringBuilder);
                        ((TextView) baseViewHolder.getView(R.id.name)).setText(str);
                    } else {
                        ((TextView) baseViewHolder.getView(R.id.name)).setText(stringBuilder);
                    }

                } else
                    baseViewHolder.setText(R.id.name, info.getOrgName());
                // 格式化电话
                if (info.getMobileNum().length() == 11) {
                    // Only 11-character numbers go through phoneNumDeal; others are shown
                    // unchanged.
                    baseViewHolder.setText(R.id.phone, StringUtils.phoneNumDeal(info.getMobileNum()));
                } else {
                    baseViewHolder.setText(R.id.phone, info.getMobileNum());
                }
                baseViewHolder.setText(R.id.label, info.getTagName());
                UamaImageView img = baseViewHolder.getView(R.id.img);
                // A null logo leaves the image view untouched.
                if (info.getOrgLogo() != null) {
                    img.setImage(info.getOrgLogo());
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        // Only the search action triggers a request; returning false still lets the editor's
        // default action handling run.
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                key = mEditText.getText().toString();
                loadData();
                close();
            }
            return false;
        });

        mAdapter.setOnRecyclerViewItemClickListener((view, i) -> {
            // The event reaches ChooseCompanyActivity.setData only if that screen registered
            // before opening this one.
            EventBus.getDefault().post(new ChooseOrgEvent((Organization) mAdapter.getItem(i)));
            finish();
        });
    }

    /**
     * Hides the soft keyboard, but only if the window's decor view has already been created.
     */
    private void close() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @OnClick(R2.id.project_text)
    public void chooseProject() {
        // Clear-top and single-top flags return to an existing project chooser instead of stacking
        // a new one.
        ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @OnClick(R2.id.cancel)
    public void cancel() {
        finish();
    }

    @OnClick(R2.id.jump)
    public void jump() {
        // Leaves the flow for the main screen in a new task, clearing the current one as the list
        // screen's skip button does.
        ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @OnClick(R2.id.layout_add_folk)
    public void add() {
        ArouterUtils.startActivity("/uama_organization/OrgInfoStepFirstActivity");
    }
}
