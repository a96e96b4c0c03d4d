/*
 * Popup menu with two entries, share and give a gift. It reports the chosen entry to a
 * ShareAndGiveSelectListener. While it is built, it dims the host activity's window to 40% opacity
 * through setBackground(false). It closes itself when an entry is tapped or when a touch ends
 * above the pop_layout panel. The Context must be an Activity, since setBackground casts it to
 * reach the window.
 */
package com.braberel.activity.business.product.sku;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.braberel.R;

public class SkuShareAanGivePop extends PopupWindow implements View.OnClickListener {
    Context context;
    View view;
    private ShareAndGiveSelectListener listener;

    SkuShareAanGivePop(Context context, ShareAndGiveSelectListener listener) {
        this.context = context;
        this.listener = listener;

        // Inflates with no parent, so the popup's WRAP_CONTENT width and height decide the size
        // rather than any container's layout params.
        view = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.sku_share_give_popup, null);
        this.setContentView(view);
        this.setWidth(android.app.ActionBar.LayoutParams.WRAP_CONTENT);
        this.setHeight(android.app.ActionBar.LayoutParams.WRAP_CONTENT);
        // Focusable, with a non-null (here transparent) background drawable, lets the PopupWindow
        // close on the back key and on touches outside it.
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        setBackground(false);
        view.findViewById(R.id.tabs1).setOnClickListener(this);
        view.findViewById(R.id.tabs2).setOnClickListener(this);
        // A touch that ends above the top edge of pop_layout, in content-view coordinates,
        // dismisses the popup. For example, with the panel's top at 300 px, lifting the finger at
        // y 120 closes it and at y 450 does not. Returning true consumes every touch that reaches
        // the content view itself.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int height = view.findViewById(R.id.pop_layout).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * isDismiss true restores full window opacity (1.0) and false dims the window to 0.4. The
     * attributes are written back, because changing the LayoutParams object alone does not update
     * the window.
     */
    public   void  setBackground(boolean isDismiss){
        WindowManager.LayoutParams lp=((Activity)context).getWindow().getAttributes();
        lp.alpha=isDismiss?1f:0.4f;
        ((Activity)context).getWindow().setAttributes(lp);
    }

    /**
     * The popup is dismissed before the listener runs, so whatever the listener opens appears
     * after the popup has closed; a null listener only closes the popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tabs1:
                dismiss();
                if (listener!=null){
                    listener.share();
                }
                break;
            case R.id.tabs2:
                dismiss();
                if (listener!=null){
                    listener.giveGift();
                }
                break;
        }
    }
    /**
     * Callback for the two popup entries; tabs1 maps to share and tabs2 to giveGift.
     */
    interface ShareAndGiveSelectListener {
        void share();
        void giveGift();
    }
}
