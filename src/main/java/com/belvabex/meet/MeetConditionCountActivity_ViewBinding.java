/*
 * Binds MeetConditionCountActivity's title and list views and sends clicks on img_back to back()
 * through a debounced listener. unbind nulls both fields, detaches that listener and throws if it
 * is called twice.
 */
package com.belvabex.meet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class MeetConditionCountActivity_ViewBinding implements Unbinder {
  private MeetConditionCountActivity target;

  private View viewImgBack;

  public MeetConditionCountActivity_ViewBinding(MeetConditionCountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetConditionCountActivity_ViewBinding(MeetConditionCountActivity target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The back button's id comes from the com.belvabex.mine R class, so the layout must contain a
    // view with that id or binding throws.
    view = Utils.findRequiredView(source, com.belvabex.mine.R.id.img_back, "method 'back'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MeetConditionCountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.mRecyclerView = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
