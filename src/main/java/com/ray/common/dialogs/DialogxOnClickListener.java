/*
 * Callback for a Dialogx button click, receiving the clicked view and the dialog.
 */
package com.ray.common.dialogs;

import android.app.Dialog;
import android.view.View;

public interface DialogxOnClickListener {

    void onClick(View view, Dialog dialog);

}
