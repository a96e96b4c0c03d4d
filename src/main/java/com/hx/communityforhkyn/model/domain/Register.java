/*
 * Declares a runtime-retained annotation type with no elements that holds two String constants.
 */
package com.hx.communityforhkyn.model.domain;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Register {
    public static final String notEditable = "1";
    public static final String canEditable = "2";
}
