/*
 * Base DialogFragment that turns the lifecycle into template steps. onCreate reads the arguments
 * and host activity and hands the arguments to initBundle. onCreateView then inflates
 * getLayoutId(), binds ButterKnife views, and calls initViewsAndEvents followed by initData.
 * hasViewReady is true only between view creation and onDestroyView. Subclasses also get helpers
 * for a title, the soft keyboard, a progress dialog, toasts and starting activities, all of which
 * use the activity captured in onCreate.
 */
package com.ray.common.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ray.common.dialogs.Dialogs;
import com.ray.common.ui.R;
import com.selsatra.common.utlis.Toasts;

/**
 * @ClassName: BaseDialogFragment
 * @Description: DialogFragment基类
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * 是否可见状态为，预留页面数据加载完毕后改为可见
     */
    protected boolean hasViewReady = false;
    protected View mRoot;

    protected Unbinder unbinder;
    protected Bundle mBundle;
    protected Activity mActivity;
    protected String uniqueId;
    /**
     * Stays null when the layout has no title_tv, which makes setTitle do nothing.
     */
    private TextView titleTv;

    public interface OnDestroyListener {
        void onDestroy();
    }

    private OnDestroyListener onDestroyListener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = getArguments();
        mActivity = this.getActivity();
        initBundle(mBundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(getLayoutId(), container, false);
        titleTv = (TextView) mRoot.findViewById(R.id.title_tv);

        // Binding before initViewsAndEvents means subclasses can already use their injected views
        // there.
        unbinder = ButterKnife.bind(this, mRoot);
        hasViewReady = true;
        initViewsAndEvents(mRoot, savedInstanceState);
        initData();
        return mRoot;
    }

    /**
     * 布局ID
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 中心设置标题
     *
     * @param title
     */
    protected void setTitle(CharSequence title) {
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    /**
     * 控件初始化
     *
     * @param rootView
     * @param savedInstanceState
     */
    protected abstract void initViewsAndEvents(View rootView, @Nullable Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        // Cleared before the view goes away, so code that checks the flag stops touching views.
        hasViewReady = false;
        super.onDestroyView();
        if (unbinder != null) {
            // Drops ButterKnife's references to the destroyed view, since the fragment instance
            // can outlive its view.
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        // The listener is notified before the framework's own teardown and before mRoot and
        // mBundle are cleared.
        if (null != onDestroyListener) {
            onDestroyListener.onDestroy();
        }
        super.onDestroy();
        mRoot = null;
        mBundle = null;
    }

    public void setOnDestroyListener(OnDestroyListener onDestroyListener) {
        this.onDestroyListener = onDestroyListener;
    }


    /**
     * 初始化外部参数
     */
    protected void initBundle(Bundle bundle) {

    }

    /**
     * 初始化加载网络数据
     */
    protected void initData() {

    }

    protected String getIdentifier() {
        if (null == this.uniqueId) {
            // Computed once and cached, so every instance of the same subclass gets the same
            // identifier.
            this.uniqueId = getClass().getName();
        }
        return this.uniqueId;
    }


    InputMethodManager imm = null;

    /**
     * 显示键盘
     *
     * @param editText
     */
    protected void showSoftInput(View editText) {
        // mActivity is only set in onCreate, so the keyboard helpers cannot be used before that.
        if (mActivity.isFinishing()) {
            return;
        }
        getImm().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏键盘
     *
     * @param editText
     */
    protected void hideSoftInput(View editText) {
        if (mActivity.isFinishing()) {
            return;
        }
        getImm().hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private InputMethodManager getImm() {
        if (null == imm) {
            // Looked up once and reused for later keyboard calls.
            imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return imm;
    }

    /**
     * 加载中
     *
     * @param show
     * @param msgs
     */
    public void showLoading(boolean show, String... msgs) {
        if (show) {
            // Only the first message is read; showLoading(true) with no argument, or with an empty
            // first string, shows the default request text instead.
            String msg = msgs != null && msgs.length >= 1 ? msgs[0] : "";
            if (TextUtils.isEmpty(msg)) {
                msg = getString(R.string.comui_progress_request);
            }
            Dialogs.showProgressDialog(mActivity, msg);
        } else {
            // When hiding, any msgs passed in are ignored.
            Dialogs.dismiss();
        }
    }


    /**
     * 显示toast
     *
     * @param msg
     */
    public void showMsg(String msg) {
        Toasts.show(msg, mActivity);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mActivity, clazz);
        // A null bundle starts the activity with no extras.
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
