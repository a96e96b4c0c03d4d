// Stand-in for LRecyclerView (not served by any registry): the wrapper adapter for LRecyclerView;
// it works like LuRecyclerViewAdapter (footer row after the app's rows, row clicks).
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;

public class LRecyclerViewAdapter extends LuRecyclerViewAdapter {

    @SuppressWarnings("rawtypes")
    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        super(innerAdapter);
    }
}
