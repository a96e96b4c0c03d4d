package com.braberel.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;

import com.braberel.R;

/**
 * The app's stock dialogs: those of the common package, plus the ones only the app's own screens
 * use (the voice-record dialog of the H5 pages, the real-name prompt, the notice with swapped
 * button styles).
 */
public class MessageDialog extends com.belvabex.common.view.MessageDialog {

    /** Longest voice recording, in seconds; the record dialog confirms by itself when it runs out. */
    private static final int MAX_RECORD_SECONDS = 60;

    private static CountDownTimer countDownTimer;

    /** Buttons of the voice-record dialog. */
    public interface OnRecordConfirmClickListener {
        /** The dialog has opened: start recording. */
        void startRecordAudio();

        /** Keep the recording. */
        void confirm();

        /** Drop the recording. */
        void cancel();
    }

    public interface DoubleButtonClickListener {
        void cancel();

        void confirm();
    }

    /**
     * Records while it is open: recording starts as it opens, the message counts the seconds left,
     * "confirm" keeps the recording, "cancel" drops it; at the limit it confirms by itself.
     */
    public static Dialog showRecordDialog(Context context, final OnRecordConfirmClickListener listener) {
        cancelCountTimer();
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.tips))
                .setMessage(String.valueOf(MAX_RECORD_SECONDS) + "s")
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        cancelCountTimer();
                        d.dismiss();
                        listener.confirm();
                    }
                })
                .setNegativeButton(context.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        cancelCountTimer();
                        d.dismiss();
                        listener.cancel();
                    }
                })
                .create();
        dialog.show();
        listener.startRecordAudio();
        countDownTimer = new CountDownTimer(MAX_RECORD_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                dialog.setMessage(String.valueOf(millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                listener.confirm();
            }
        }.start();
        return dialog;
    }

    /** Stops the record dialog's countdown, so it no longer confirms by itself. */
    public static void cancelCountTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /** Asks to go to real-name authentication: confirm goes, cancel stays. */
    public static Dialog ShowOauthDialog(Context context, String title, String content, final DoubleButtonClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        if (listener != null) {
                            listener.confirm();
                        }
                    }
                })
                .setNegativeButton(context.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        if (listener != null) {
                            listener.cancel();
                        }
                    }
                });
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Two buttons as {@link #showDoubleConfirmDialog}, with the cancel button in front (the
     * highlighted place) and the confirm button beside it: confirmText reports CONFIRM (1),
     * cancelText reports CANCEL (0).
     */
    public static Dialog ShowDoubleConfirmChangeStyleDialog(Context context, String title, String content, String confirmText,
                                                            String cancelText, final DialogDoubleConfirmClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        if (listener != null) {
                            listener.confirm(CANCEL);
                        }
                    }
                })
                .setNegativeButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        if (listener != null) {
                            listener.confirm(CONFIRM);
                        }
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
