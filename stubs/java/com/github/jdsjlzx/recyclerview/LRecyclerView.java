// Stand-in for LRecyclerView (not served by any registry): the LRecyclerView list; here it loads
// more pages the same way LuRecyclerView does (the app refreshes through its own refresh layout).
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

public class LRecyclerView extends LuRecyclerView {

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
