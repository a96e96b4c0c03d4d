package com.braberel.listen;

import android.content.DialogInterface;

/**
 * The two buttons of a prompt dialog ({@link com.braberel.view.PromptBuilderDialog}).
 */
public interface DialogActionListener {
    void confirm(DialogInterface dialog, int which);

    void cancel(DialogInterface dialog, int which);
}
