/*
 * Declares an empty class with no fields, constructors or methods beyond Object's.
 */
package com.hx.communityforhkyn.model.domain;

public class PayRemainTimeDto {
}
