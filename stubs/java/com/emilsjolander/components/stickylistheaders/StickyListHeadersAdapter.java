// Stand-in for StickyListHeaders before 2.0 (not served by any registry; Central has only the new
// package): a list adapter whose rows are grouped under headers.
package com.emilsjolander.components.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {

    /** The header of the group the row at position belongs to. */
    View getHeaderView(int position, View convertView, ViewGroup parent);

    /** Rows with the same id share one header. */
    long getHeaderId(int position);
}
