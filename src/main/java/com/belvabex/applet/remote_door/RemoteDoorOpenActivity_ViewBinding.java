/*
 * Connects RemoteDoorOpenActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each required view by id, failing with a message naming the field or method
 * when a view is missing or has the wrong type. It then installs debouncing click listeners that
 * call openDoor, clickBottomLayout and back. unbind reverses all of this and may run only once per
 * instance.
 */
package com.belvabex.applet.remote_door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.applet.R;

public class RemoteDoorOpenActivity_ViewBinding implements Unbinder {
    private RemoteDoorOpenActivity target;

    /**
     * Views that received click listeners, kept so unbind can detach them. openDoorBtnView and
     * openDoorBtnRtyView both route to openDoor.
     */
    private View openDoorBtnView;
    private View openDoorBtnRtyView;
    private View bottomLayoutView;
    private View arrowBackView;

    @UiThread
    public RemoteDoorOpenActivity_ViewBinding(RemoteDoorOpenActivity target) {
        // Uses the window's decor view as the search root, so this must run after the Activity has
        // set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemoteDoorOpenActivity_ViewBinding(RemoteDoorOpenActivity target, View source) {
        this.target = target;

        target.ivMoreInfo = Utils.findRequiredViewAsType(source, R.id.iv_more_info, "field 'ivMoreInfo'", ImageView.class);
        target.tvDoorInfo = Utils.findRequiredViewAsType(source, R.id.tv_door_info, "field 'tvDoorInfo'", TextView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleBar'", TextView.class);
        // One lookup both fills the field, through castView, and receives the click listener.
        View view = Utils.findRequiredView(source, R.id.open_door_btn, "field 'mOpenDoorBtn' and method 'openDoor'");
        target.mOpenDoorBtn = Utils.castView(view, R.id.open_door_btn, "field 'mOpenDoorBtn'", TextView.class);
        openDoorBtnView = view;
        // DebouncingOnClickListener ignores repeat clicks delivered in quick succession, so a
        // double tap triggers openDoor once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openDoor();
            }
        });
        target.mDoorStatusTxt = Utils.findRequiredViewAsType(source, R.id.door_status_txt, "field 'mDoorStatusTxt'", TextView.class);
        target.mDoorStatus = Utils.findRequiredViewAsType(source, R.id.door_status, "field 'mDoorStatus'", ImageView.class);
        target.mAnim = Utils.findRequiredViewAsType(source, R.id.iv_opening_halo, "field 'mAnim'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.open_door_btn_rty, "field 'mOpenDoorRtyBtn' and method 'openDoor'");
        target.mOpenDoorRtyBtn = Utils.castView(view, R.id.open_door_btn_rty, "field 'mOpenDoorRtyBtn'", RelativeLayout.class);
        openDoorBtnRtyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openDoor();
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'clickBottomLayout'");
        bottomLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on and becomes the popup's anchor.
                target.clickBottomLayout(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.arrow_back, "method 'back'");
        arrowBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RemoteDoorOpenActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, Activity callbacks that arrive later see null views, which
        // is why the loader's onError checks tvDoorInfo.
        target.ivMoreInfo = null;
        target.tvDoorInfo = null;
        target.mTitleBar = null;
        target.mOpenDoorBtn = null;
        target.mDoorStatusTxt = null;
        target.mDoorStatus = null;
        target.mAnim = null;
        target.mOpenDoorRtyBtn = null;

        // Each listener is detached before its view reference is dropped.
        openDoorBtnView.setOnClickListener(null);
        openDoorBtnView = null;
        openDoorBtnRtyView.setOnClickListener(null);
        openDoorBtnRtyView = null;
        bottomLayoutView.setOnClickListener(null);
        bottomLayoutView = null;
        arrowBackView.setOnClickListener(null);
        arrowBackView = null;
    }
}
