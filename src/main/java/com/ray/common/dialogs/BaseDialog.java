package com.ray.common.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Dialog whose content comes from the subclass: getContentView() builds it and bindView() finds
 * its views when the dialog is first created (on show). Settings made before that are kept by the
 * subclass and applied in bindView().
 */
public abstract class BaseDialog extends AppCompatDialog {

    protected Context context;
    /** Null until the dialog is created. */
    protected View contentView;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    protected abstract View getContentView(ViewGroup parent);

    protected abstract void bindView(View contentView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = getContentView(new FrameLayout(context));
        bindView(contentView);
        setContentView(contentView);
    }

    /** Base of the dialogs' builders: keeps the context and the title. */
    public abstract static class AbsBuilder {
        protected Context context;
        protected CharSequence title;

        public AbsBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public abstract BaseDialog create();
    }
}
