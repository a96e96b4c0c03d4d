/*
 * Binds ETCActivity's views and click handlers by resource id and undoes this on unbind. The
 * constructor looks up each required view in source, casts it into the activity's field, and
 * attaches DebouncingOnClickListener wrappers. These forward clicks to modeClick for reserve and
 * online, to choiceCard and to choiceAddress. The four clickable views are kept in fields so
 * unbind can detach their listeners; unbind also clears the activity's fields and works only once.
 */
package com.belvabex.butler.etc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;

public class ETCActivity_ViewBinding implements Unbinder {
  private ETCActivity target;

  private View view2131428748;

  private View view2131428409;

  private View view2131427579;

  private View view2131427986;

  @UiThread
  public ETCActivity_ViewBinding(ETCActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ETCActivity_ViewBinding(final ETCActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.reserve, "field 'mReserveView' and method 'modeClick'");
    target.mReserveView = Utils.castView(view, R.id.reserve, "field 'mReserveView'", ImageView.class);
    view2131428748 = view;
    // Both reserve and online pass the clicked view on, so modeClick can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.online, "field 'mOnlineView' and method 'modeClick'");
    target.mOnlineView = Utils.castView(view, R.id.online, "field 'mOnlineView'", ImageView.class);
    view2131428409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeClick(p0);
      }
    });
    target.mOnlineLayout = Utils.findRequiredViewAsType(source, R.id.online_layout, "field 'mOnlineLayout'", LinearLayout.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCardView'", TextView.class);
    target.mUserInfoView = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mUserInfoView'", TextView.class);
    target.mUserAddressView = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'mUserAddressView'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // card_layout and info_layout only get click listeners; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.card_layout, "method 'choiceCard'");
    view2131427579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_layout, "method 'choiceAddress'");
    view2131427986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ETCActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReserveView = null;
    target.mOnlineView = null;
    target.mOnlineLayout = null;
    target.mCardView = null;
    target.mUserInfoView = null;
    target.mUserAddressView = null;
    target.content = null;

    view2131428748.setOnClickListener(null);
    view2131428748 = null;
    view2131428409.setOnClickListener(null);
    view2131428409 = null;
    view2131427579.setOnClickListener(null);
    view2131427579 = null;
    view2131427986.setOnClickListener(null);
    view2131427986 = null;
  }
}
