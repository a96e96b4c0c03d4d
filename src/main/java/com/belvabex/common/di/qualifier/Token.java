/*
 * Runtime-retained javax.inject qualifier; AppComponent puts it on the String binding that
 * getToken returns.
 */
package com.belvabex.common.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Token {
}
