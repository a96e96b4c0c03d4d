package com.braberel.fragment;

/**
 * Navigation and handler contract shared by the app's base activity and base fragment; the same
 * contract as the meeting screens' {@link com.belvabex.meet.base.IBaseActFrag}.
 */
public interface IBaseActFrag extends com.belvabex.meet.base.IBaseActFrag {
}
