/*
 * Base activity that gives subclasses a light status bar, a title bar set up with the content
 * view, event bus registration, loading dialogs and RxJava subscription cleanup. onCreate
 * registers with ModelEventBus. onDestroy unregisters, hides any loading dialog and unsubscribes
 * subs before calling super. setContentView(int) creates titleBarHelper, so the title bar methods
 * take effect only after it. On a TokenExpired event the activity starts an implicit intent whose
 * action is the package name plus a fixed suffix.
 */
package com.ray.common.ui.activity;

import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import com.orhanobut.logger.Logger;
import com.ray.common.dialogs.Builders;
import com.ray.common.dialogs.DialogHelp;
import com.ray.common.dialogs.Dialogs;
import com.ray.common.ui.R;
import com.ray.common.ui.utils.TitleBarHelper;
import com.selsatra.common.lang.Strings;
import com.selsatra.common.utlis.Toasts;
import com.selsatra.model.base.event.ModelEventBus;
import com.selsatra.model.base.http.token.TokenExpired;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends BaseAppCompatActivity implements TitleBarHelper.CallBack {
    protected TitleBarHelper titleBarHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subclasses skip this by overriding lightStatusBar to return false.
        if (lightStatusBar()) {
            setLightStatusBar(true);
        }

        ModelEventBus.register(this);
    }

    protected boolean lightStatusBar() {
        return true;
    }

    protected void setLightStatusBar(boolean light) {
        // The light status bar flag exists only from API 23, and older versions are left
        // unchanged. The OR and AND-NOT keep every other system UI flag as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View rootView = getWindow().getDecorView();
            if (rootView != null) {
                if (light) {
                    rootView.setSystemUiVisibility(rootView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    rootView.setSystemUiVisibility(rootView.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
                }
            }
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs after the layout is inflated so ButterKnife can find the views.
        // titleBarHelper is created here, which is why the helper methods check it for null when
        // called earlier.
        ButterKnife.bind(this);
        titleBarHelper = new TitleBarHelper(this);
        // The bar starts with the activity's current title and, unless showBackBtn is overridden,
        // a back button.
        if (needInitTitle()) {
            titleBarHelper.init(showBackBtn(), getTitle(), null);
        }
        titleBarHelper.setCallBack(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleBarHelper != null) {
            titleBarHelper.setTitle(title);
        }
    }

    /**
     * Needs setContentView(int) to have run first, because titleBarHelper is used here without a
     * null check.
     */
    public void setTitleBarColor(Drawable barBackColor) {
        titleBarHelper.setBarBackColor(barBackColor);
        titleBarHelper.setTitleTvColor();
    }

    // 需要支持App标题栏修改及无标题时 子类重写
    protected boolean needInitTitle() {
        return true;
    }

    protected void initTitleLeftText(CharSequence text) {
        if (titleBarHelper != null) titleBarHelper.setTitleLeftText(text);
    }

    protected void initTitleLeftIcon(int res) {
        if (titleBarHelper != null) titleBarHelper.setTitleLeftImg(res);
    }

    //left_icon
    public void showTitleLeftIcon(boolean show) {
        if (titleBarHelper != null) titleBarHelper.showLeftIcon(show);
    }

    //right_icon
    public void showTitleRightIcon(boolean show) {
        if (titleBarHelper != null) titleBarHelper.showRightIcon(show);
    }

    protected void initTitleRightText(CharSequence text) {
        if (titleBarHelper != null) titleBarHelper.setTitleRightText(text);
    }

    protected void setBottomLineGone() {
        if (titleBarHelper != null) {
            titleBarHelper.setBottomLineVisibility(View.GONE);
        }
    }

    protected void initTitleRightText(int textRes) {
        initTitleRightText(getText(textRes));
    }

    protected void initTitleRightImg(int res) {
        if (titleBarHelper != null) titleBarHelper.setTitleRightImg(res);
    }

    @Override
    public void onTitleClick(View view) {

    }

    /**
     * Both left-side taps close the activity by default.
     */
    @Override
    public void onTitleLeftTextClick(View view) {
        finish();
    }

    @Override
    public void onTitleLeftClick(View view) {
        finish();
    }

    @Override
    public void onTitleRightClick(View view) {

    }

    // 显示App标题栏返回按钮 子类重写
    protected boolean showBackBtn() {
        return true;
    }

    protected void transFitWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();

            // On API 19 and 20 this flag alone lets content extend under the status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From API 21 the translucent flags are cleared again and replaced by a
                // transparent, drawn status bar with a fullscreen layout.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // This call replaces the whole flag set, so it clears the light status bar flag
                // set in onCreate; call setLightStatusBar afterwards to restore it.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Fetched and cached by getImm on first use.
     */
    InputMethodManager imm = null;

    /**
     * Does nothing once the activity is finishing, as does hideSoftInput.
     */
    protected void showSoftInput(View view) {
        if (this.isFinishing()) return;
        getImm().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void hideSoftInput(View view) {
        if (this.isFinishing()) return;
        getImm().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private InputMethodManager getImm() {
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        }
        return imm;
    }

    public void showLoading(boolean active, String... msgs) {
        showLoading(active, false, msgs);
    }

    public void showLoading(boolean active, boolean cancelable, String... msgs) {
        if (active) {
            // Only the first message is used; none, or an empty one, falls back to the default
            // request text. For example, showLoading(true) shows that resource string. Passing
            // false dismisses through Dialogs whatever the messages.
            String msg = (msgs != null && msgs.length >= 1) ? msgs[0] : "";
            msg = TextUtils.isEmpty(msg) ? getString(R.string.comui_progress_request) : msg;
            Dialogs.showProgressDialog(this, msg, cancelable);
        } else {
            Dialogs.dismiss();
        }
    }

    /**
     * Non-static inner class, so it can call showLoading and showMsg on this activity. Every
     * callback hides the loading dialog, and onError also shows the error text as a toast and logs
     * it.
     */
    public class BaseObserver<T> implements Observer<T> {
        @Override
        public void onCompleted() {
            showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            showLoading(false);
            showMsg(e.getMessage());
            Logger.e(e.getMessage());
        }

        @Override
        public void onNext(T t) {
            showLoading(false);
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's own status bar dimension by name. If that resource is not found,
        // the identifier is 0 and the method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void showMsg(final String msg) {
        // Uses the application context, so the toast does not hold a reference to this activity.
        Toasts.showCenter(getApplicationContext(), msg);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        // Cleared before super, so code in onStart, which follows onRestart, already sees false.
        // isFirstStart therefore stays true until the first restart after a stop.
        isFirstStart = false;
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public boolean checkLoginInvalid() {
        return true;
    }


    /**
     * Subclasses add their Rx subscriptions here so onDestroy can cancel them together.
     */
    protected CompositeSubscription subs = new CompositeSubscription();

    @Override
    protected void onDestroy() {
        // Unregistering first stops event delivery before teardown; then the loading dialog is
        // hidden and subscriptions are cancelled, all before super.onDestroy.
        ModelEventBus.unregister(this);

        showLoading(false);

        if (!subs.isUnsubscribed()) subs.unsubscribe();

        super.onDestroy();
    }

    private boolean isFirstStart = true;

    public boolean isFirstStart() {
        return isFirstStart;
    }

    /**
     * Empty by default; subclasses override it to handle events on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {

    }


    /**
     * Kept so doConflit can tell whether its dialog is already showing.
     */
    Dialog loginDialog;

    /**
     * Static, so it is shared by every BaseActivity instance. Each registered activity receives
     * the same event object, and only the first to handle it gets past the identity check.
     */
    private static TokenExpired lastTokenExpired;

    /**
     * Shows the message in an alert whose button dismisses it and then calls confirmExit.
     */
    private synchronized void tokenExpired(String msg) {
        AlertDialog.Builder dialog = DialogHelp.getMessageDialog(mContext, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                confirmExit();
            }
        });
        dialog.show();
    }

    private synchronized void doConflit(String showInfo) {
        // Returns early while the dialog is showing, so repeated calls keep one dialog on screen.
        // The dialog cannot be cancelled, and its exit button dismisses it and calls confirmExit.
        if (loginDialog != null && loginDialog.isShowing()) return;
        loginDialog = Builders.A(mContext).setTitle("下线通知").setMessage(showInfo).setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loginDialog.dismiss();
                confirmExit();
            }
        }).setCancelable(false).show();
    }

    public void confirmExit() {
        Intent intent = new Intent();
        // The action is the package name plus .LOGIN, so each app using this base resolves its own
        // screen. NEW_TASK with CLEAR_TASK removes every activity in the task before that screen
        // starts.
        String action = getPackageName() + ".LOGIN";
        intent.setAction(action);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final TokenExpired event) {
        if (event == lastTokenExpired) return;
        lastTokenExpired = event;
        Logger.e("######");
        // status and msgCode are passed as strings and a blank message becomes an empty string, so
        // the started activity always gets all three extras.
        int msgCode = event.getMsgCode();
        int status = event.getStatus();
        String msg = event.getMsg();

        Intent intent = new Intent();
        Bundle extra = new Bundle();
        extra.putString("status", String.valueOf(status));
        extra.putString("message", Strings.isBlank(msg) ? "" : msg);
        extra.putString("msgCode", String.valueOf(msgCode));

        // Resolved by action and default category like confirmExit, but without task flags, so it
        // opens on top of the current task.
        String action = getPackageName() + ".Permission.Dialog";
        intent.setAction(action);
        intent.putExtras(extra);
        intent.addCategory("android.intent.category.DEFAULT");
        startActivity(intent);
    }
}
