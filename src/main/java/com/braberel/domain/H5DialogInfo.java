package com.braberel.domain;

/**
 * The dialog an H5 page asks for (type 1: one button, 2: confirm and cancel) and its text; the
 * common package's bean under the name the app's web screen uses.
 */
public class H5DialogInfo extends com.belvabex.common.entity.H5DialogInfo {
}
