package com.belvabex.butler.utils;

/**
 * The stock dialogs of the butler screens: those of the common package (bottom list menu and the
 * rest).
 */
public class MessageDialog extends com.belvabex.common.view.MessageDialog {
}
