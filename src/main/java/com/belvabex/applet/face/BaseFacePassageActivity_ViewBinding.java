/*
 * Connects BaseFacePassageActivity to its layout. The photo and title bar fields are looked up by
 * id from the activity's window, and the make_a_pic view gets a debounced listener that calls
 * makeAPic. unbind nulls the fields, detaches the listener and throws if called a second time.
 */
package com.belvabex.applet.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.applet.R;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;

public class BaseFacePassageActivity_ViewBinding implements Unbinder {
  private BaseFacePassageActivity target;

  private View makeAPicView;

  @UiThread
  public BaseFacePassageActivity_ViewBinding(BaseFacePassageActivity target) {
    // Looks views up from the decor view, so the layout must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseFacePassageActivity_ViewBinding(final BaseFacePassageActivity target, View source) {
    this.target = target;

    target.mFacePhotoView = Utils.findRequiredViewAsType(source, R.id.face_photo, "field 'mFacePhotoView'", UamaImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    View view;
    // make_a_pic has no field. Its view is stored only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.make_a_pic, "method 'makeAPic'");
    makeAPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeAPic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFacePassageActivity target = this.target;
    // The nulled target is what marks the binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFacePhotoView = null;
    target.mTitleBar = null;

    makeAPicView.setOnClickListener(null);
    makeAPicView = null;
  }
}
