// Stand-in for LRecyclerView (not served by any registry): called when a row of the wrapped list was clicked (position in the wrapped adapter).
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
