/*
 * Butter Knife binding for MultiLanguageActivity. The constructor finds the Chinese and English
 * views and sends clicks on both to the activity's click method, passing the clicked view. The two
 * views are kept in fields only so that unbind can remove their listeners.
 */
package com.belvabex.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.setting.R;

public class MultiLanguageActivity_ViewBinding implements Unbinder {
    private MultiLanguageActivity target;
    private View viewChinese;
    private View viewEnglish;

    @UiThread
    public MultiLanguageActivity_ViewBinding(MultiLanguageActivity target) {
        // The window's decor view is the root that the ids are looked up under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MultiLanguageActivity_ViewBinding(final MultiLanguageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout; the text names the bound method
        // for that error.
        view = Utils.findRequiredView(source, R.id.chinese, "method 'click'");
        viewChinese = view;
        // The debouncing listener ignores a click that comes right after another click on any
        // bound view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.english, "method 'click'");
        viewEnglish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws instead of passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners drops their hold on the activity.
        viewChinese.setOnClickListener(null);
        viewChinese = null;
        viewEnglish.setOnClickListener(null);
        viewEnglish = null;
    }
}
