/*
 * Lets an item report which view type it has.
 */
package com.selratro.recycleradapter.entity;

public interface MultiItemEntity {
    int getItemType();
}
