package com.selratro.qw.greencitysdk.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.selratro.qw.greencitysdk.text.TokenInvalidEvent;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.HttpException;

/**
 * Base of every e-card screen: sets the layout from getLayoutId, binds the views with ButterKnife,
 * then calls initData and initEvents. It keeps the open SDK screens so exitApp can close them
 * all, registers the screen on EventBus (subclasses declare their own @Subscribe methods), and
 * offers the loading, toast and navigation helpers the screens share.
 */
public abstract class RxBaseActivity extends AppCompatActivity {

    /**
     * Screens of the SDK that are open now, oldest first.
     */
    private static final List<Activity> activities = new ArrayList<>();

    private Unbinder unbinder;
    private ProgressDialog loadingDialog;
    /**
     * The screen's requests, disposed when it is destroyed so that no answer reaches it after.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initEvents();

    /**
     * Hook for screens that set up their views in a method of their own (called by them).
     */
    public void onInitViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData(savedInstanceState);
        initEvents();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        dismissLoading();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        activities.remove(this);
        super.onDestroy();
    }

    /**
     * The server answered "token_invalid" (TokenInterceptor): the SDK session is over, so every
     * SDK screen is closed and the user returns to the host app.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenInvalid(TokenInvalidEvent event) {
        if (!isFinishing()) {
            showToast("登录已失效，请重新进入");
            exitApp();
        }
    }

    /**
     * Closes every open screen of the SDK, this one included.
     */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        showLoading();
    }

    public void dismissProgressDialog() {
        dismissLoading();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shared handling of a failed request: the loading view goes away and the user is told why.
     */
    public void onNetworkError2(Throwable e) {
        dismissLoading();
        if (e instanceof SocketTimeoutException) {
            showToast("请求超时，请稍后再试");
        } else if (e instanceof HttpException) {
            showToast("服务器异常，请稍后再试");
        } else if (e instanceof ConnectException) {
            showToast("请检查你的网络连接情况");
        } else if (e instanceof SocketException) {
            showToast("网络连接异常，请重试");
        } else if (e instanceof UnknownHostException) {
            showToast("网络断开，请检查你的网络连接");
        } else {
            if (e != null) {
                e.printStackTrace();
            }
            showToast("数据异常，请稍后再试");
        }
    }

    public void navigateTo(Class<? extends Activity> target, Bundle bundle) {
        Intent intent = new Intent(this, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Shows (true) or hides (false) the soft keyboard for the given view.
     */
    public void toggleSoftInput(boolean show, View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || view == null) {
            return;
        }
        if (show) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
