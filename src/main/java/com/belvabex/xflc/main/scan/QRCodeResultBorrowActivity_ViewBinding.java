/*
 * Connects the borrow result screen's fields, including the items RecyclerView, to their layout
 * views and clears them on unbind. Lookups search the given root, or the window's decor view by
 * default, after the base binding has set the shared fields. unbind clears this class's fields
 * before delegating, and throws if the binding was already cleared.
 */
package com.belvabex.xflc.main.scan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braberel.R;

public class QRCodeResultBorrowActivity_ViewBinding extends QRCodeBaseResultActivity_ViewBinding {
  private QRCodeResultBorrowActivity target;

  public QRCodeResultBorrowActivity_ViewBinding(QRCodeResultBorrowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeResultBorrowActivity_ViewBinding(QRCodeResultBorrowActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and names the field in
    // the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.inTime = Utils.findRequiredViewAsType(source, R.id.in_time, "field 'inTime'", TextView.class);
    target.outTime = Utils.findRequiredViewAsType(source, R.id.out_time, "field 'outTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QRCodeResultBorrowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail with the check above.
    this.target = null;

    target.title = null;
    target.type = null;
    target.status = null;
    target.time = null;
    target.img = null;
    target.inTime = null;
    target.outTime = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
