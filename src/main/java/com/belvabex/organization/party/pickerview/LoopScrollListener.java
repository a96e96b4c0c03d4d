/*
 * Callback that receives an item index through onItemSelect.
 */
package com.belvabex.organization.party.pickerview;

public interface LoopScrollListener {
    public void onItemSelect(int item);
}
