/*
 * Finds the activity's video player view under a root view and clears it again on unbind; the
 * one-argument constructor uses the window's decor view as that root.
 */
package com.braberel.activity.server.dahua;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.videoplayer.NiceVideoPlayer;

public class DahuaSurveillancePlayActivity_ViewBinding implements Unbinder {
  private DahuaSurveillancePlayActivity target;

  public DahuaSurveillancePlayActivity_ViewBinding(DahuaSurveillancePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DahuaSurveillancePlayActivity_ViewBinding(DahuaSurveillancePlayActivity target,
      View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
  }

  @Override
  public void unbind() {
    DahuaSurveillancePlayActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
