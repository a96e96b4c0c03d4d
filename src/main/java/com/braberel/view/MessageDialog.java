package com.braberel.view;

public class MessageDialog extends com.belvabex.common.view.MessageDialog {
}
