/*
 * Fills the activity's view fields from a root view and clears them again on unbind. By default
 * the root is the window's decor view. The title bar id comes from the base module's `R`, and the
 * other ids come from the app's `R`.
 */
package com.braberel.activity.server.park;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.JRecyclerView;
import com.belvabex.base.R;
import com.belvabex.common.view.TitleBar;

public class ParkingChooseAreaActivity_ViewBinding implements Unbinder {
    private ParkingChooseAreaActivity target;

    public ParkingChooseAreaActivity_ViewBinding(ParkingChooseAreaActivity target) {
        // This must run after the content view is set, or the required views will not be found.
        this(target, target.getWindow().getDecorView());
    }

    public ParkingChooseAreaActivity_ViewBinding(ParkingChooseAreaActivity target, View source) {
        this.target = target;

        // `findRequiredViewAsType` fails with the quoted field name if the id is absent or the
        // view has a different type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.braberel.R.id.recycler_view, "field 'recyclerView'", JRecyclerView.class);
        target.hintLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.hint, "field 'hintLayout'", RelativeLayout.class);
        target.goLink = Utils.findRequiredViewAsType(source, com.braberel.R.id.go_link, "field 'goLink'", TextView.class);
        target.parkingNum = Utils.findRequiredViewAsType(source, com.braberel.R.id.parking_num, "field 'parkingNum'", TextView.class);
    }

    @Override
    public void unbind() {
        ParkingChooseAreaActivity target = this.target;
        // A second `unbind` throws because the first call already set `target` to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind.
        target.titleBar = null;
        target.recyclerView = null;
        target.hintLayout = null;
        target.goLink = null;
        target.parkingNum = null;
    }
}
