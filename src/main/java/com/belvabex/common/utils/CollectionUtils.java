/*
 * Two small list helpers: a null-or-empty check, and turning a string array into ChooseItem
 * entries with one of them marked as selected.
 */
package com.belvabex.common.utils;

import com.belvabex.common.entity.ChooseItem;

import java.util.ArrayList;
import java.util.List;

public class CollectionUtils {
    /**
     * Returns false for both null and an empty list.
     */
    public static boolean hasData(List list) {
        if(list != null &&  list.size() !=0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each item's id is its index as a string, and only the item at position is selected. For
     * example, ["a","b"] with position 1 gives ids "0" and "1", with "b" selected; a position out
     * of range selects none.
     */
    public static List<ChooseItem> arrayToList(String[] array, int position) {
        List<ChooseItem> list = new ArrayList<>();
        for(int i = 0 ; i < array.length; i++) {
            ChooseItem chooseItem = new ChooseItem();
            chooseItem.setName(array[i]);
            chooseItem.setId(String.valueOf(i));
            chooseItem.setSelected(i == position);
            list.add(chooseItem);
        }
        return list;
    }
}
