/*
 * Has no fields or methods, so an instance carries nothing but its type.
 */
package com.wi.share.guangfa.purse.entity;

public class OpenWalletEvent {
}
