/*
 * Base support Fragment with the same template lifecycle as the dialog base. onCreate captures the
 * arguments and host activity. onCreateView then inflates getLayoutId(), builds a TitleBarHelper
 * over the root, binds ButterKnife views, and calls initViewsAndEvents and initData in that order.
 * RxJava work is gathered in subs, which is cancelled and replaced each time the view is
 * destroyed, so subscriptions follow the view's life rather than the fragment's. The helpers for
 * titles, keyboard, progress dialog, toasts and navigation rely on mActivity, and BaseObserver
 * closes the progress dialog when a request reports back.
 */
package com.ray.common.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.ray.common.dialogs.Dialogs;
import com.ray.common.ui.R;
import com.ray.common.ui.utils.ActivityNavigationUtils;
import com.ray.common.ui.utils.TitleBarHelper;
import com.selsatra.common.utlis.Toasts;

import rx.Observer;
import rx.subscriptions.CompositeSubscription;

/**
 * @ClassName: BaseFragment
 * @Description: Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Subscriptions added here are cancelled in onDestroyView; a fresh CompositeSubscription is
     * then created so that work added for a recreated view is kept.
     */
    protected CompositeSubscription subs = new CompositeSubscription();

    /**
     * 是否可见状态为，预留页面数据加载完毕后改为可见
     */
    protected boolean hasViewReady = false;
    protected View mRoot;

    protected Unbinder unbinder;
    protected Bundle mBundle;
    protected FragmentActivity mActivity;
    protected String uniqueId;

    public interface OnDestroyListener {
        void onDestroy();
    }


    /**
     * Created in onCreateView and null until the first view exists, which is why the title helpers
     * check it.
     */
    protected TitleBarHelper titleBarHelper;

    private OnDestroyListener onDestroyListener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = getArguments();
        mActivity = this.getActivity();
        initBundle(mBundle);


    }

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(getLayoutId(), container, false);
        // TitleBarHelper is built over the fresh root, so each new view gets its own helper.
        titleBarHelper = new TitleBarHelper(mActivity, mRoot);

        unbinder = ButterKnife.bind(this, mRoot);
        hasViewReady = true;
        // Subclasses see bound views and a ready title bar here, and initData runs only after
        // their setup has finished.
        initViewsAndEvents(mRoot, savedInstanceState);
        initData();
        return mRoot;
    }

    protected void setTitle(CharSequence title) {
        if (titleBarHelper != null) {
            titleBarHelper.setTitle(title);
        }
    }

    protected void showLeftImg(boolean show) {
        if (titleBarHelper != null) {
            titleBarHelper.showLeftIcon(show);
        }
    }

    protected abstract void initViewsAndEvents(View rootView, @Nullable Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        hasViewReady = false;
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // In RxJava 1, an unsubscribed CompositeSubscription immediately unsubscribes anything
        // added to it later, which is why it is not reused.
        if (!subs.isUnsubscribed()) {
            subs.unsubscribe();
        }
        subs = new CompositeSubscription();
    }

    @Override
    public void onDestroy() {
        if (null != onDestroyListener) {
            // The listener fires before the framework's teardown and before mRoot and mBundle are
            // cleared.
            onDestroyListener.onDestroy();
        }
        super.onDestroy();
        mRoot = null;
        // From here on getRootView returns null.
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

    protected void initData() {

    }

    public View getRootView() {
        return mRoot;
    }

    protected String getIdentifier() {
        if (null == this.uniqueId) {
            // Lazily set to the concrete class name, so all instances of one subclass share the
            // same identifier.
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

        // Unlike the dialog base, a null view is ignored here instead of failing on
        // getWindowToken.
        if (editText == null) {
            return;
        }
        getImm().hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private InputMethodManager getImm() {
        if (null == imm) {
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
            // Only msgs[0] is read; showLoading(true), or an empty first string, falls back to the
            // default request text.
            String msg = msgs != null && msgs.length >= 1 ? msgs[0] : "";
            if (TextUtils.isEmpty(msg)) {
                msg = getString(R.string.comui_progress_request);
            }
            Dialogs.showProgressDialog(mActivity, msg);
        } else {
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

    public void showMsg(int msgResId) {
        Toasts.show(mActivity, msgResId);
    }

    public void showMsgL(String msg) {
        Toasts.showLong(mActivity, msg);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mActivity, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The variant without a bundle delegates to ActivityNavigationUtils rather than building the
     * Intent here.
     */
    protected void readyGo(Class<?> clazz) {
        ActivityNavigationUtils.readyGo(mActivity, clazz);
    }


    /**
     * 功能敬请期待
     */
    protected void showNewFeatureMsg() {
        showMsg("敬请期待");
    }

    /**
     * As a non-static inner class, each observer holds its fragment and can call showLoading on
     * it.
     */
    public class BaseObserver<T> implements Observer<T> {
        @Override
        public void onCompleted() {
            // Every callback hides the progress dialog, so whichever of completion, error or the
            // first item arrives first closes it.
            showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            showLoading(false);
            // Only the message is logged; a subclass that needs the Throwable itself must override
            // onError.
            Logger.e(e.getMessage());
        }

        @Override
        public void onNext(T t) {
            showLoading(false);
        }
    }

    /** The fragment's view; the support library's Fragment of this version has no requireView(). */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view yet");
        }
        return view;
    }
}
