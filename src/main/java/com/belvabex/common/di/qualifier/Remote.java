/*
 * Runtime-retained javax.inject qualifier that separates bindings of the same type when they are
 * annotated @Remote.
 */
package com.belvabex.common.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Remote {
}
