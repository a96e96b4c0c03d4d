/*
 * Connects CustomerScheduleActivity's annotated view fields to the views of its layout, and
 * releases them again. The constructor looks up each id under a root view, defaulting to the
 * window's decor view, and checks the view's type. unbind then nulls every field and the stored
 * target.
 */
package com.braberel.activity.my.customerServer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class CustomerScheduleActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as released.
     */
    private CustomerScheduleActivity target;

    public CustomerScheduleActivity_ViewBinding(CustomerScheduleActivity target) {
        // Searches the whole window, so the activity's content view must already be set when this
        // runs or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public CustomerScheduleActivity_ViewBinding(CustomerScheduleActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws, naming the quoted field, when the id is missing or
        // the view has another class. Every id here must therefore exist in the layout with a
        // matching type.
        target.ivEmsStatus01 = Utils.findRequiredViewAsType(source, R.id.iv_ems_status_01, "field 'ivEmsStatus01'", ImageView.class);
        target.tvEmsStatus01 = Utils.findRequiredViewAsType(source, R.id.tv_ems_status01, "field 'tvEmsStatus01'", TextView.class);
        target.tvEmsLine01 = Utils.findRequiredViewAsType(source, R.id.tv_ems_status_line01, "field 'tvEmsLine01'", TextView.class);
        target.ivEmsStatus02 = Utils.findRequiredViewAsType(source, R.id.iv_ems_status_02, "field 'ivEmsStatus02'", ImageView.class);
        target.tvEmsStatus02 = Utils.findRequiredViewAsType(source, R.id.tv_ems_status02, "field 'tvEmsStatus02'", TextView.class);
        target.tvEmsLine02 = Utils.findRequiredViewAsType(source, R.id.tv_ems_line02, "field 'tvEmsLine02'", TextView.class);
        target.ivEmsStatus03 = Utils.findRequiredViewAsType(source, R.id.iv_ems_status_03, "field 'ivEmsStatus03'", ImageView.class);
        target.tvEmsStatus03 = Utils.findRequiredViewAsType(source, R.id.tv_ems_status03, "field 'tvEmsStatus03'", TextView.class);
        target.tvEmsLine03 = Utils.findRequiredViewAsType(source, R.id.tv_ems_line03, "field 'tvEmsLine03'", TextView.class);
        target.ivEmsStatus04 = Utils.findRequiredViewAsType(source, R.id.iv_ems_status_04, "field 'ivEmsStatus04'", ImageView.class);
        target.tvEmsStatus04 = Utils.findRequiredViewAsType(source, R.id.tv_ems_status04, "field 'tvEmsStatus04'", TextView.class);
        target.tvEmsLine04 = Utils.findRequiredViewAsType(source, R.id.tv_ems_line04, "field 'tvEmsLine04'", TextView.class);
        // Looked up like the rest although it is a container; setCancelFormSchedule hides it to
        // drop step 4.
        target.rlStatus04 = Utils.findRequiredViewAsType(source, R.id.rl_status_04, "field 'rlStatus04'", RelativeLayout.class);

        target.ivEmsStatus05 = Utils.findRequiredViewAsType(source, R.id.iv_ems_status_05, "field 'ivEmsStatus05'", ImageView.class);
        target.tvEmsStatus05 = Utils.findRequiredViewAsType(source, R.id.tv_ems_status05, "field 'tvEmsStatus05'", TextView.class);
        target.lvCustomerSchedule = Utils.findRequiredViewAsType(source, R.id.lv_customer_schedule, "field 'lvCustomerSchedule'", ListView.class);
        target.customerStatusGroup = Utils.findRequiredViewAsType(source, R.id.customer_status_group, "field 'customerStatusGroup'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CustomerScheduleActivity target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding keeps no reference to the activity afterwards.
        this.target = null;

        target.ivEmsStatus01 = null;
        target.tvEmsStatus01 = null;
        target.tvEmsLine01 = null;
        target.ivEmsStatus02 = null;
        target.tvEmsStatus02 = null;
        target.tvEmsLine02 = null;
        target.ivEmsStatus03 = null;
        target.tvEmsStatus03 = null;
        target.tvEmsLine03 = null;
        target.ivEmsStatus04 = null;
        target.tvEmsStatus04 = null;
        target.tvEmsLine04 = null;

        target.rlStatus04 = null;

        target.ivEmsStatus05 = null;
        target.tvEmsStatus05 = null;
        target.lvCustomerSchedule = null;
        target.customerStatusGroup = null;
    }
}
