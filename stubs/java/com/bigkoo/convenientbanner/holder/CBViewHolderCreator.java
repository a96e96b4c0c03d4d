// Stand-in for ConvenientBanner 2.0.x (not served by any registry): gives the banner a new page
// holder for every page it shows.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {

    H createHolder();
}
