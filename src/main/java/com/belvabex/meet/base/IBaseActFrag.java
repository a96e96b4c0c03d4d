/*
 * Declares navigation operations: start an activity from an Intent or a class, optionally with a
 * Bundle or a request code; return a result code with data; go back to a given activity. It also
 * gives access to a Handler and a Context.
 */
package com.belvabex.meet.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public interface IBaseActFrag {

    void qStartActivity(Intent intent);

    void qStartActivity(Class<? extends Activity> targetActivity);

    void qStartActivity(Class<? extends Activity> targetActivity, Bundle bundle);

    void qStartActivityForResult(Class<? extends Activity> targetActivity, Bundle bundle, int requestCode);

    void qBackForResult(int resultCode, Bundle data);

    void qBackToActivity(Class<? extends Activity> targetActivity, Bundle bundle);

    Handler getHandler();

    Context getContext();
}
