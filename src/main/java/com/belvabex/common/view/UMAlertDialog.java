/*
 * Produces dialogs with a full-width window, 0.6 dim and optional button text color, either
 * through the UMAlertDialog subclass or through UMBuilder. Both read the color from the static
 * ConstantSetting, where 0 means the theme's own button color is kept. Buttons are colored only
 * once the dialog is created or shown; setButtonColor skips any button that getButton returns null
 * for.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Window;
import android.view.WindowManager;

import com.belvabex.common.R;

/**
 * 全局AlertDialog
 * 按钮文本色
 */

public class UMAlertDialog extends AlertDialog {

    public AlertDialog.Builder builder;


    public UMAlertDialog(Context context) {
        this(context,R.style.common_alert_theme);
        this.init();
    }

    public UMAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.init();
    }

    private void init() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        builder = new AlertDialog.Builder(getContext());
        // A value of 0 means no global color has been set, so the theme colors stay.
        if (ConstantSetting.getTextColor() != 0) {
            this.setButtonColor();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so the window and buttons of the created dialog are the ones
        // adjusted.
        initDialogWidth();
        if (ConstantSetting.getTextColor() != 0) {
            this.setButtonColor();
        }
    }

    private void initDialogWidth() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        window.setDimAmount(0.6f);
        //设置对话框大小
        WindowManager.LayoutParams wmlp = window.getAttributes();
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(wmlp);
    }

    /**
     * Applies ConstantSetting's current color to each button that exists, so calling it after
     * changing the color recolors an existing dialog.
     */
    public void setButtonColor() {
        if (this.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            this.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ConstantSetting.getTextColor());
        }
        if (this.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
            this.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ConstantSetting.getTextColor());
        }
        if (this.getButton(DialogInterface.BUTTON_NEUTRAL) != null) {
            this.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(ConstantSetting.getTextColor());
        }
    }





    public static class UMBuilder extends AlertDialog.Builder {




        public UMBuilder(@NonNull  Context context) {
            super(context,R.style.common_alert_theme);
        }

        /**
         * Adds a negative button whose only action is to cancel the dialog. The int overload below
         * looks up the text through the builder's context. The positive and neutral variants work
         * the same way.
         */
        public UMBuilder setNegativeButtonStr(String text) {

            this.setNegativeButton(text, new OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            return this;
        }

        public UMBuilder setNegativeButtonStr(int strId) {
            return this.setNegativeButtonStr(this.getContext().getString(strId));
        }

        public UMBuilder setPositiveButtonStr(String text) {
            this.setPositiveButton(text, new OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            return this;
        }

        public UMBuilder setPositiveButtonStr(int strId) {
            return this.setPositiveButtonStr(this.getContext().getString(strId));
        }

        public UMBuilder setNeutralButtonStr(String text) {
            this.setNeutralButton(text, new OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            return this;
        }

        public UMBuilder setNeutralButtonStr(int strId) {
            return this.setNeutralButtonStr(this.getContext().getString(strId));
        }


        /**
         * Width and dim are set right away, but the color is applied in onShow, when the buttons
         * exist. ConstantSetting is read at show time, so a color set after create but before show
         * still takes effect.
         */
        @Override
        public AlertDialog create() {
            final AlertDialog alertDialog = super.create();
            initDialogWidth(alertDialog);

            alertDialog.setOnShowListener(new OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (ConstantSetting.getTextColor() != 0) {
                        setButtonColor(alertDialog,ConstantSetting.getTextColor());
                    }
                }
            });


            return alertDialog;
        }

        /**
         * Uses the given color instead of the global one; passing 0 keeps the theme colors.
         */
        public AlertDialog create(final int buttonColor) {
            final AlertDialog alertDialog = super.create();
            initDialogWidth(alertDialog);
            alertDialog.setOnShowListener(new OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (buttonColor != 0) {
                        setButtonColor(alertDialog,buttonColor);
                    }
                }
            });
            return alertDialog;
        }

        /**
         * Any exception while coloring is printed and swallowed, so showing the dialog goes on.
         */
        public void setButtonColor(AlertDialog alertDialog,int buttonColor) {
            try {
                if (alertDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(buttonColor);
                }
                if (alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(buttonColor);
                }
                if (alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL) != null) {
                    alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(buttonColor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void initDialogWidth(AlertDialog alertDialog) {
            Window window = alertDialog.getWindow();
            if (window == null) {
                return;
            }

            window.setDimAmount(0.6f);
            //设置对话框大小
            WindowManager.LayoutParams wmlp = window.getAttributes();
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;

            window.setAttributes(wmlp);
        }

    }

    public static class ConstantSetting {
        /**
         * One value shared by every dialog in the process, and 0 until setTextColor is called.
         */
        private static int text_color = 0;

        public ConstantSetting() {
        }

        public static int getTextColor() {
            return text_color;
        }

        public static void setTextColor(int text_color) {
            UMAlertDialog.ConstantSetting.text_color = text_color;
        }
    }
}
