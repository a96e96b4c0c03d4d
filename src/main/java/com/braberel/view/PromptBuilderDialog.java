/*
 * Chains setters onto an AlertDialog.Builder and forwards button clicks to one
 * DialogActionListener: confirm for the positive button and cancel for the negative one. Each
 * setter returns this, so calls can be strung together and ended with show. Every button handler
 * reads dialogActionListener at click time, so setActionClickListener may come before or after the
 * buttons are set. With no listener, a click only closes the dialog.
 */
package com.braberel.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.braberel.listen.DialogActionListener;

/**
 * Dialog.Builder 简单封装
 */
public class PromptBuilderDialog {

    private final AlertDialog.Builder builder;

    public PromptBuilderDialog(Context context) {
        this.builder = new AlertDialog.Builder(context);
    }

    private DialogActionListener dialogActionListener;

    public PromptBuilderDialog setTitle(CharSequence title) {
        this.builder.setTitle(title);
        return this;
    }

    public PromptBuilderDialog setTitle(int titleId) {
        this.builder.setTitle(titleId);
        return this;
    }

    public PromptBuilderDialog setActionClickListener(DialogActionListener dialogActionListener) {
        this.dialogActionListener = dialogActionListener;
        return this;
    }

    public PromptBuilderDialog setContent(CharSequence content) {
        this.builder.setMessage(content);
        return this;
    }

    public PromptBuilderDialog setContent(int contentId) {
        this.builder.setMessage(contentId);
        return this;
    }

    public PromptBuilderDialog setPositive(CharSequence positive) {
        // Setting a second positive label replaces the first, because the builder keeps only one
        // positive button.
        this.builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialogActionListener != null) {
                    dialogActionListener.confirm(dialog, which);
                }
            }
        });
        return this;
    }

    public PromptBuilderDialog setPositive(int positiveId) {
        this.builder.setPositiveButton(positiveId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialogActionListener != null) {
                    dialogActionListener.confirm(dialog, which);
                }
            }
        });
        return this;
    }

    public PromptBuilderDialog setNegative(String negative) {
        this.builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialogActionListener != null) {
                    dialogActionListener.cancel(dialog, which);
                }
            }
        });
        return this;
    }

    public PromptBuilderDialog setNegative(int negativeId) {
        this.builder.setNegativeButton(negativeId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialogActionListener != null) {
                    dialogActionListener.cancel(dialog, which);
                }
            }
        });
        return this;
    }

    /**
     * With false, the back key does not close the dialog, so at least one button is needed to
     * dismiss it.
     */
    public PromptBuilderDialog setCancelAble(boolean cancelable) {
        this.builder.setCancelable(cancelable);
        return this;
    }

    /**
     * Builds a new dialog from the current settings and shows it on each call. The returned
     * wrapper does not hold that dialog, so the dialog cannot be dismissed through this class.
     */
    public PromptBuilderDialog show() {
        this.builder.show();
        return this;
    }


}
