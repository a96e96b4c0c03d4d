/*
 * Connects the sign-in result screen's fields to their layout views and disconnects them again.
 * The constructor first lets the base binding handle the shared fields. It then looks up each view
 * by id in the given root, which defaults to the window's decor view, and stores it in the
 * matching field. unbind clears these fields before the base class clears its own.
 */
package com.belvabex.xflc.main.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braberel.R;

public class QRCodeResultActivity_ViewBinding extends QRCodeBaseResultActivity_ViewBinding {
  private QRCodeResultActivity target;

  public QRCodeResultActivity_ViewBinding(QRCodeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeResultActivity_ViewBinding(QRCodeResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // stated type; the quoted field name is used in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.project = Utils.findRequiredViewAsType(source, R.id.project, "field 'project'", TextView.class);
    target.activityTime = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'activityTime'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.activityTxt = Utils.findRequiredViewAsType(source, R.id.activity, "field 'activityTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    QRCodeResultActivity target = this.target;
    // A second unbind is rejected because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.type = null;
    target.status = null;
    target.time = null;
    target.img = null;
    target.tel = null;
    target.name = null;
    target.project = null;
    target.activityTime = null;
    target.location = null;
    target.activityTxt = null;

    super.unbind();
  }
}
