/*
 * Binds ThingsGoneOutActivity's views and click handlers from a root view and releases them in
 * unbind. The one-argument constructor uses the activity's decor view as the root. The time field
 * and the submit button both route clicks to the activity's onClick through debouncing listeners.
 * Those two views are kept so unbind can clear their listeners, and unbind may run only once.
 */
package com.braberel.activity.server.goneout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.EditTextWithDel;

import uama.hangzhou.image.widget.MyGridView;

public class ThingsGoneOutActivity_ViewBinding implements Unbinder {
    private ThingsGoneOutActivity target;

    private View viewTxTime;
    private View viewTxSubmit;

    public ThingsGoneOutActivity_ViewBinding(ThingsGoneOutActivity target) {
        // The decor view is the window's root, so every view in the activity's layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    public ThingsGoneOutActivity_ViewBinding(ThingsGoneOutActivity target, View source) {
        this.target = target;

        target.surName = Utils.findRequiredViewAsType(source, R.id.surName, "field 'surName'", EditTextWithDel.class);
        // findRequiredView throws with this description if the id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.tx_time, "field 'txTime' and method 'onClick'");
        target.txTime = Utils.castView(view, R.id.tx_time, "field 'txTime'", TextView.class);
        viewTxTime = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.gridViewPublishPhoto = Utils.findRequiredViewAsType(source, R.id.grid_view_publish_photo, "field 'gridViewPublishPhoto'", MyGridView.class);
        // The submit button has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.tx_submit, "method 'onClick'");
        viewTxSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ThingsGoneOutActivity target = this.target;
        // A second unbind call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.surName = null;
        target.txTime = null;
        target.gridViewPublishPhoto = null;

        // Clearing the listeners drops the references to the activity that the anonymous listeners
        // hold.
        viewTxTime.setOnClickListener(null);
        viewTxTime = null;
        viewTxSubmit.setOnClickListener(null);
        viewTxSubmit = null;
    }
}
