// Stand-in for ConvenientBanner 2.0.x (not served by any registry): a banner page was clicked;
// position is the index in the page data.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
