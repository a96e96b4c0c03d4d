/*
 * An abstract base activity that sets up and tears down its subclasses. onCreate stores the
 * context, inflates getLayoutId(), binds the views with ButterKnife and then calls init(), so
 * subclass setup always runs against views that are already bound. It also offers a lazily built
 * loading dialog, a load-more footer and Intent helpers that attach a Bundle only when it is
 * non-null. onDestroy undoes everything the screen owns in a fixed order: the dialog, the Retrofit
 * calls keyed by this activity, the Rx subscriptions, the view binding and the Handler's pending
 * work.
 */
package com.belvabex.meet.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;

import com.belvabex.common.utils.LoadingDialog;
import com.braberel.R;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the booking screens: the content is the layout getLayoutId(), bound by ButterKnife, then
 * init() runs. Rx subscriptions added to subs and the screen's requests end with it.
 */
public abstract class TownActivity extends AppCompatActivity implements IBaseActFrag {

    /**
     * Assigned to this in onCreate; it is null for any code that runs before that.
     */
    protected Context mContext;
    /**
     * Built when the activity is constructed, so it posts to the main thread; onDestroy removes
     * every pending callback and message so that none runs after the screen is gone.
     */
    protected final Handler mHandler = new Handler();
    /**
     * onDestroy calls clear(), which unsubscribes every member but leaves the composite able to
     * take new subscriptions.
     */
    protected final CompositeSubscription subs = new CompositeSubscription();
    /**
     * Set by bind in onCreate; onDestroy unbinds it and nulls it out.
     */
    private Unbinder mUnbinder;
    /**
     * Null until the first showLoading; after that one dialog is reused for the life of the
     * activity.
     */
    private LoadingDialog mLoadingDialog;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout has to be set before ButterKnife binds, because binding looks the views up in
        // the content view.
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        // Runs last, so every ButterKnife field is already bound when subclass setup reads it.
        init();
    }

    /** Shows or hides the screen's title bar, for screens that draw their own. */
    protected void setTitleVisibility(boolean visible) {
        ActionBar bar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar; in that case the call
        // does nothing.
        if (bar == null) {
            return;
        }
        if (visible) {
            bar.show();
        } else {
            bar.hide();
        }
    }

    /** Shows the loading dialog until misLoading() dismisses it. */
    protected void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this).setDefaultView();
        }
        // This skips a finishing activity, whose window may already be going away, and does not
        // show a dialog that is already visible.
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Safe to call when the dialog was never created or is already hidden; in both cases it does
     * nothing.
     */
    protected void misLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /** The footer a list shows while it loads its next page. */
    public View getLoadMoreBootView(Context c) {
        // The view is inflated without a parent, so its root layout params are dropped; they are
        // set explicitly on the next line.
        View bootView = LayoutInflater.from(c).inflate(R.layout.load_more_footers2, null);
        bootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return bootView;
    }

    @Override
    public void qStartActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void qStartActivity(Class<? extends Activity> targetActivity) {
        // A null bundle means the Intent carries no extras.
        qStartActivity(targetActivity, null);
    }

    @Override
    public void qStartActivity(Class<? extends Activity> targetActivity, Bundle bundle) {
        Intent intent = new Intent(this, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void qStartActivityForResult(Class<? extends Activity> targetActivity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result arrives in onActivityResult with this requestCode.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void qBackForResult(int resultCode, Bundle data) {
        Intent intent = new Intent();
        if (data != null) {
            intent.putExtras(data);
        }
        // setResult has to come before finish, or the caller does not receive the result.
        setResult(resultCode, intent);
        finish();
    }

    /** Returns to an existing instance, clearing the screens above it. */
    @Override
    public void qBackToActivity(Class<? extends Activity> targetActivity, Bundle bundle) {
        Intent intent = new Intent(this, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // With CLEAR_TOP and SINGLE_TOP, an existing instance is kept and gets the Intent in
        // onNewIntent; if none is on the stack, a new one starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so that its window does not outlive the activity;
        // super.onDestroy runs last, after all cleanup.
        misLoading();
        AdvancedRetrofitHelper.cancelCalls(this);
        subs.clear();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
