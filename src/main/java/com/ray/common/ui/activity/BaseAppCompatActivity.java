package com.ray.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;

/**
 * Screen template: hands the intent's extras to getBundleExtras, sets the layout from
 * getContentViewLayoutID and then calls initViewsAndEvents; readyGo* start other screens.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        int layoutId = getContentViewLayoutID();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initViewsAndEvents(savedInstanceState);
    }

    /** The screen's layout; 0 sets none. */
    @LayoutRes
    protected abstract int getContentViewLayoutID();

    /** Called with the intent's extras, when there are any, before the layout is set. */
    protected void getBundleExtras(Bundle extras) {
    }

    /** Called once the layout is set. */
    protected abstract void initViewsAndEvents(Bundle savedInstanceState);

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
