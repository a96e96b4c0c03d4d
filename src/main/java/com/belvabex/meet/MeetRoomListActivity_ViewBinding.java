/*
 * Connects a MeetRoomListActivity's view fields to views in its layout and routes taps to the
 * activity's click handlers, then undoes both on unbind. The constructor looks up each required id
 * under one root view, casts it to the field's declared type, and stores the result straight into
 * the activity. Five views get debounced listeners: the place, count and date layouts call
 * onViewClicked, and the back image and right_relative call onViewClick. Those five views are also
 * kept here so that unbind can detach their listeners. unbind works only once, because it clears
 * target first and a second call then throws.
 */
package com.belvabex.meet;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;

public class MeetRoomListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and a null value is how a repeated unbind is
   * detected.
   */
  private MeetRoomListActivity target;

  /**
   * Clickable views are held only so that unbind can remove their listeners; none of them is read
   * anywhere else.
   */
  private View viewPlaceLayout;

  private View viewCountLayout;

  private View viewDateLayout;

  private View viewImgBack;

  private View viewRightRelative;

  public MeetRoomListActivity_ViewBinding(MeetRoomListActivity target) {
    // Uses the window's decor view as the root for every id lookup, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MeetRoomListActivity_ViewBinding(final MeetRoomListActivity target, View source) {
    this.target = target;

    View view;
    target.mPlaceView = Utils.findRequiredViewAsType(source, R.id.place_view, "field 'mPlaceView'", TextView.class);
    // Ids come from three different R classes, but each must still resolve to a view inside the
    // inflated layout under source.
    target.recycleView = Utils.findRequiredViewAsType(source, com.belvabex.base.R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.mConditionLayout = Utils.findRequiredViewAsType(source, R.id.condition_layout, "field 'mConditionLayout'", LinearLayout.class);
    // place_layout is both a field and a click target, so it is looked up once, cast for the
    // field, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.place_layout, "field 'mPlaceLayout' and method 'onViewClicked'");
    target.mPlaceLayout = Utils.castView(view, R.id.place_layout, "field 'mPlaceLayout'", RelativeLayout.class);
    viewPlaceLayout = view;
    // ButterKnife's debouncing listener drops a tap that arrives while a previous debounced tap is
    // still being handled, so quick double taps trigger one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgPlacePop = Utils.findRequiredViewAsType(source, R.id.img_place_pop, "field 'mImgPlacePop'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.belvabex.mine.R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
    target.tx_hint = Utils.findRequiredViewAsType(source, R.id.tx_hint, "field 'tx_hint'", TextView.class);
    // view_red is bound as a plain View, so no type cast is checked for it.
    target.view_red = Utils.findRequiredView(source, R.id.view_red, "field 'view_red'");
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.mImgCountPop = Utils.findRequiredViewAsType(source, R.id.img_count_pop, "field 'mImgCountPop'", ImageView.class);
    target.mImgDatePop = Utils.findRequiredViewAsType(source, R.id.img_date_pop, "field 'mImgDatePop'", ImageView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'mDateView'", TextView.class);
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.count_view, "field 'mCountView'", TextView.class);
    // count_layout and date_layout have no field on the activity; they are looked up only to
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.count_layout, "method 'onViewClicked'");
    viewCountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_layout, "method 'onViewClicked'");
    viewDateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image and right_relative go to onViewClick, a different handler from the three
    // layouts above.
    view = Utils.findRequiredView(source, com.belvabex.mine.R.id.img_back, "method 'onViewClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_relative, "method 'onViewClick'");
    viewRightRelative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetRoomListActivity target = this.target;
    // The local copy is taken before the field is cleared so the activity's fields can still be
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding on to views after unbind.
    target.mPlaceView = null;
    target.recycleView = null;
    target.mConditionLayout = null;
    target.mPlaceLayout = null;
    target.mImgPlacePop = null;
    target.swipeRefreshLayout = null;
    target.loadView = null;
    target.tx_hint = null;
    target.view_red = null;
    target.textTitle = null;
    target.mImgCountPop = null;
    target.mImgDatePop = null;
    target.mDateView = null;
    target.mCountView = null;

    // The listeners hold target, so they are removed before the stored views are released.
    viewPlaceLayout.setOnClickListener(null);
    viewPlaceLayout = null;
    viewCountLayout.setOnClickListener(null);
    viewCountLayout = null;
    viewDateLayout.setOnClickListener(null);
    viewDateLayout = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRightRelative.setOnClickListener(null);
    viewRightRelative = null;
  }
}
