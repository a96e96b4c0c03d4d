/*
 * Attaches the single description TextView of a TextHolder from the given view. unbind sets it
 * back to null and throws if called a second time.
 */
package com.belvabex.xflc.voice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class AssistantAdapter$TextHolder_ViewBinding implements Unbinder {
  private AssistantAdapter.TextHolder target;

  public AssistantAdapter$TextHolder_ViewBinding(AssistantAdapter.TextHolder target, View source) {
    this.target = target;

    // Fails with a message naming tvDesc when the id is missing or is not a TextView.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    AssistantAdapter.TextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
  }
}
