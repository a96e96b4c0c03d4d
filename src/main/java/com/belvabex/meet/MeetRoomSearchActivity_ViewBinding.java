/*
 * Connects MeetRoomSearchActivity's six view fields and seven click handlers to views in its
 * layout, then undoes both on unbind. The constructor finds each id under the root view and casts
 * it to the field's type. Each clickable view gets a debounced listener that calls one handler
 * without arguments: meetHistory, chooseDate, choosePlace, chooseCount, skip, submit or back.
 * Those views are kept here only so unbind can detach their listeners. unbind clears target first,
 * so calling it twice throws.
 */
package com.belvabex.meet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class MeetRoomSearchActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; a null value marks the bindings as already cleared.
   */
  private MeetRoomSearchActivity target;

  /**
   * Each clickable view is held only so that unbind can remove its listener and let go of the
   * view.
   */
  private View viewSubmit;

  private View viewDateLayout;

  private View viewPlaceLayout;

  private View viewCountLayout;

  private View viewSkipLayout;

  private View viewRightRelative;

  private View viewImgBack;

  public MeetRoomSearchActivity_ViewBinding(MeetRoomSearchActivity target) {
    // Looks up ids under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MeetRoomSearchActivity_ViewBinding(final MeetRoomSearchActivity target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // view_red is bound as a plain View, so no type cast is checked for it.
    target.view_red = Utils.findRequiredView(source, R.id.view_red, "field 'view_red'");
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'mDateView'", TextView.class);
    target.mPlaceView = Utils.findRequiredViewAsType(source, R.id.place_view, "field 'mPlaceView'", TextView.class);
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.count_view, "field 'mCountView'", TextView.class);
    // loadView must be a RelativeLayout, or a subclass of it, in this layout, because the cast is
    // checked against the activity's field type.
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'mLoadView'", RelativeLayout.class);
    // None of the clickable views has a field on the activity; each is looked up only to attach
    // its handler.
    view = Utils.findRequiredView(source, R.id.right_relative, "method 'meetHistory'");
    viewRightRelative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meetHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_layout, "method 'chooseDate'");
    viewDateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.place_layout, "method 'choosePlace'");
    viewPlaceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePlace();
      }
    });
    view = Utils.findRequiredView(source, R.id.count_layout, "method 'chooseCount'");
    viewCountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCount();
      }
    });
    // skip_layout and submit each lead to a separate path that opens the room list.
    view = Utils.findRequiredView(source, R.id.skip_layout, "method 'skip'");
    viewSkipLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // The back id comes from another module's R class, but the view must still be inside this
    // layout.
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
    MeetRoomSearchActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.view_red = null;
    target.mDateView = null;
    target.mPlaceView = null;
    target.mCountView = null;
    target.mLoadView = null;

    // Each listener holds the activity, so it is removed before the stored view is released.
    viewRightRelative.setOnClickListener(null);
    viewRightRelative = null;
    viewDateLayout.setOnClickListener(null);
    viewDateLayout = null;
    viewPlaceLayout.setOnClickListener(null);
    viewPlaceLayout = null;
    viewCountLayout.setOnClickListener(null);
    viewCountLayout = null;
    viewSkipLayout.setOnClickListener(null);
    viewSkipLayout = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
