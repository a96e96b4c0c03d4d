// Stand-in for LRecyclerView (not served by any registry): called when the error footer was clicked to load the page again.
package com.github.jdsjlzx.interfaces;



public interface OnNetWorkErrorListener {
    void reload();
}
