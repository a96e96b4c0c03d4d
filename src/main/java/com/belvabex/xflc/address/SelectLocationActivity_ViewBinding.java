/*
 * Binds the location screen's views into the activity's fields and routes clicks on the clear
 * button to the activity's clear method. unbind reverses this once, nulling every field and
 * detaching the listener. Every view is looked up as required, so binding must come after the
 * layout is in place.
 */
package com.belvabex.xflc.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.braberel.R;

public class SelectLocationActivity_ViewBinding implements Unbinder {
  private SelectLocationActivity target;

  private View viewClear;

  public SelectLocationActivity_ViewBinding(SelectLocationActivity target) {
    // The one-argument form searches the window's decor view, so the content must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public SelectLocationActivity_ViewBinding(final SelectLocationActivity target, View source) {
    this.target = target;

    View view;
    target.mClearBtn = Utils.findRequiredViewAsType(source, R.id.clear, "field 'mClearBtn'", ImageView.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.keyWord, "field 'mSearchText'", EditText.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_search, "field 'mRecyclerView'", RecyclerView.class);
    target.mCityTextView = Utils.findRequiredViewAsType(source, R.id.city_view, "field 'mCityTextView'", TextView.class);
    // The clear view is fetched again as a plain View and kept in viewClear so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.clear, "method 'clear'");
    viewClear = view;
    // Clicks pass through ButterKnife's debouncing listener, which suppresses repeats in quick
    // succession before calling clear.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override
  public void unbind() {
    SelectLocationActivity target = this.target;
    // The first unbind nulls target, so a second call throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearBtn = null;
    target.mSearchText = null;
    target.mMapView = null;
    target.mListView = null;
    target.mRecyclerView = null;
    target.mCityTextView = null;

    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
