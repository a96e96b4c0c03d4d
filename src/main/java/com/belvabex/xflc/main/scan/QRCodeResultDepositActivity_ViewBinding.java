/*
 * Binds the twelve views of the deposit result page into QRCodeResultDepositActivity's fields,
 * searching under the given root; unbind nulls them and then hands over to the base binding's
 * unbind.
 */
package com.belvabex.xflc.main.scan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braberel.R;

public class QRCodeResultDepositActivity_ViewBinding extends QRCodeBaseResultActivity_ViewBinding {
  /**
   * A typed copy of the target; the base keeps its own, and each unbind clears only its own copy.
   */
  private QRCodeResultDepositActivity target;

  public QRCodeResultDepositActivity_ViewBinding(QRCodeResultDepositActivity target) {
    // The decor view is the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeResultDepositActivity_ViewBinding(QRCodeResultDepositActivity target, View source) {
    // The base stores the target first, so its own unbind check also works for this page.
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the layout lacks the id or the view
    // has another type, so the layout must hold all twelve ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.depositTime = Utils.findRequiredViewAsType(source, R.id.deposit_time, "field 'depositTime'", TextView.class);
    target.house = Utils.findRequiredViewAsType(source, R.id.house, "field 'house'", TextView.class);
    target.mode = Utils.findRequiredViewAsType(source, R.id.mode, "field 'mode'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
  }

  @Override
  public void unbind() {
    QRCodeResultDepositActivity target = this.target;
    // Calling unbind twice throws here, before any field or the base is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs later must not use them.
    target.title = null;
    target.type = null;
    target.status = null;
    target.time = null;
    target.img = null;
    target.mRecyclerView = null;
    target.remark = null;
    target.depositTime = null;
    target.house = null;
    target.mode = null;
    target.name = null;
    target.location = null;

    // The base unbind runs last and clears its own target.
    super.unbind();
  }
}
