/*
 * A PopupWindow base that spans the screen width, wraps its content's height, takes focus and
 * closes on an outside tap, and dims the owning activity while shown. showAtLocation lowers the
 * activity window's alpha to DIM after showing, and the dismiss listener set in the constructor
 * puts it back to 1, so a subclass that sets its own OnDismissListener replaces the restore.
 */
package com.selratro.locksdk.view.popu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base of the SDK's popups: full width, wrapped height, focusable and closed by a tap outside;
 * while it shows, the activity behind it is dimmed.
 */
public class BasePopuwindow extends PopupWindow {

    /**
     * Window alpha used while the popup shows; 0.5 lets half of the activity show through.
     */
    private static final float DIM = 0.5f;

    private final Activity activity;

    public BasePopuwindow(Activity activity) {
        super(activity);
        this.activity = activity;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // On older Android versions an outside tap only dismisses a popup that has a background
        // drawable, so a fully transparent one is set.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity on every dismissal.
                setBackgroundAlpha(1f);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dimming follows super so it happens only once the popup is on screen; showAsDropDown is
        // not overridden and shows without dimming.
        setBackgroundAlpha(DIM);
    }

    private void setBackgroundAlpha(float alpha) {
        // Alpha applies to the whole activity window; without a window there is nothing to dim, so
        // the call does nothing.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
