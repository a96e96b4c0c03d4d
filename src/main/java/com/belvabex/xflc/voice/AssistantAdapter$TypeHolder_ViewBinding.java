/*
 * Attaches the service type GridView of a TypeHolder from the given view. unbind sets it back to
 * null and throws if called a second time.
 */
package com.belvabex.xflc.voice;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class AssistantAdapter$TypeHolder_ViewBinding implements Unbinder {
  private AssistantAdapter.TypeHolder target;

  public AssistantAdapter$TypeHolder_ViewBinding(AssistantAdapter.TypeHolder target, View source) {
    this.target = target;

    // Fails with a message naming gvType when the id is missing or is not a GridView.
    target.gvType = Utils.findRequiredViewAsType(source, R.id.gv_type, "field 'gvType'", GridView.class);
  }

  @Override
  public void unbind() {
    AssistantAdapter.TypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvType = null;
  }
}
