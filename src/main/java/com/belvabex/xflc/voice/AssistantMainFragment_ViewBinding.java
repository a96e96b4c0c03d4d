/*
 * Binds rv_content to the fragment's rvContent when constructed, and clears that field in unbind;
 * calling unbind a second time throws IllegalStateException.
 */
package com.belvabex.xflc.voice;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class AssistantMainFragment_ViewBinding implements Unbinder {
  private AssistantMainFragment target;

  public AssistantMainFragment_ViewBinding(AssistantMainFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AssistantMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The null left here is what the fragments' rvContent == null checks detect in their network
    // callbacks.
    target.rvContent = null;
  }
}
