package com.belvabex.happinesscommunity.processor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen whose Dagger component "Dagger<Screen>$$Component" (presenter and SimpleInject,
 * no modules) was generated at build time; the generated components are in the tree.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ActivityInject {
}
