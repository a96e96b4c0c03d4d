/*
 * Click handler for one bound item: it keeps the adapter, the position captured at bind time and
 * the holder, and on click passes the position and holder to the adapter's item click listener if
 * one is set at that moment.
 */
package com.selratro.qw.greencitysdk.adapter.help;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

  private final AbsRecyclerViewAdapter adapter;
  private final int position;
  private final AbsRecyclerViewAdapter.ClickableViewHolder holder;

  private ItemClickListener(AbsRecyclerViewAdapter adapter, int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  public static View.OnClickListener create(AbsRecyclerViewAdapter adapter, int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
    return new ItemClickListener(adapter, position, holder);
  }

  @Override public void onClick(View v) {
    if (adapter.itemClickListener != null) {
      adapter.itemClickListener.onItemClick(position, holder);
    }
  }


}
