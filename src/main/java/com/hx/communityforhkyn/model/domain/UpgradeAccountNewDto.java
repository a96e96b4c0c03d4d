/*
 * Empty class body: no fields, no methods, nothing to populate.
 */
package com.hx.communityforhkyn.model.domain;

public class UpgradeAccountNewDto {
}
