/*
 * Holds two int codes for alias operations: 1 for set and 2 for delete.
 */
package com.belvabex.common.interfaces;

/**
 * Describe：极光推送，alias别名操作类型
 */

public class JPushAliasOperationSequence {

    public final static int SET = 1;
    public final static int DELETE = 2;

}
