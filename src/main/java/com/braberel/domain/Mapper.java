/*
 * Contract for a type that produces a T from its own state when transform() is called.
 */
package com.braberel.domain;

public interface Mapper<T> {
  T transform();
}
