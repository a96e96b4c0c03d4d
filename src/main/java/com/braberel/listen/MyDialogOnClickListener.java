package com.braberel.listen;

import android.content.DialogInterface;

/**
 * Button listener of the app's dialogs ({@link com.braberel.utils.dlg.DialogBuilder}); the same
 * callback as a platform dialog button, so it also fits AlertDialog.Builder.
 */
public interface MyDialogOnClickListener extends DialogInterface.OnClickListener {
}
