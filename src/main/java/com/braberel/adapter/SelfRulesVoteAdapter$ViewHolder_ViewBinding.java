/*
 * Fills SelfRulesVoteAdapter.ViewHolder's title and date TextViews from the row view and nulls
 * them in unbind. unbind works only once; it clears the stored target, so a second call throws
 * IllegalStateException.
 */
package com.braberel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class SelfRulesVoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelfRulesVoteAdapter.ViewHolder target;

  public SelfRulesVoteAdapter$ViewHolder_ViewBinding(SelfRulesVoteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the found view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    SelfRulesVoteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
  }
}
