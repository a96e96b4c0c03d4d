/*
 * Long-click handler for one bound item that passes the position captured at bind time and the
 * holder to the adapter's item long-click listener.
 */
package com.selratro.qw.greencitysdk.adapter.help;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {


  private final AbsRecyclerViewAdapter adapter;
  private final int position;
  private final AbsRecyclerViewAdapter.ClickableViewHolder holder;

  private ItemLongClickListener(AbsRecyclerViewAdapter adapter,
                                int position,
                                AbsRecyclerViewAdapter.ClickableViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  public static View.OnLongClickListener create(AbsRecyclerViewAdapter adapter,
                                                int position,
                                                AbsRecyclerViewAdapter.ClickableViewHolder holder) {
    return new ItemLongClickListener(adapter, position, holder);
  }

  @Override public boolean onLongClick(View v) {

    // Returns false when no listener is set, so the long press is not consumed; otherwise the
    // listener's own result decides whether it is.
    return adapter.itemLongClickListener != null
           && adapter.itemLongClickListener.onItemLongClick(position, holder);
  }
}
