/*
 * Holds a nested AlertDialog.Builder that takes a content view and an accent colour. When an
 * accent colour has been set, every dialog it creates gets an on-show listener that tints its
 * three standard buttons.
 */
package com.soldavel.android.soccerlivescores.views.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

/**
 * Dialog helpers for devices older than Lollipop, whose platform dialogs do not follow the app's
 * theme.
 */
public class CompatDialogs {

    /**
     * An AlertDialog.Builder that takes the dialog's content view and tints the dialog's buttons
     * with an accent color once it shows. An accent color of -1 keeps the platform's colors.
     */
    public static class CompatAlertDialogBuilder extends AlertDialog.Builder {
        /**
         * -1 leaves the buttons as the platform draws them.
         */
        private int accentColor = -1;

        public CompatAlertDialogBuilder(Context context) {
            super(context);
        }

        public CompatAlertDialogBuilder setContentView(View view) {
            setView(view);
            return this;
        }

        public CompatAlertDialogBuilder setAccentColor(int color) {
            accentColor = color;
            return this;
        }

        @Override
        public AlertDialog create() {
            final AlertDialog dialog = super.create();
            // The listener is attached only when a colour has been set before create.
            if (accentColor != -1) {
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface d) {
                        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
                        for (int which : buttons) {
                            // Buttons the dialog never received come back null and are skipped.
                            Button button = dialog.getButton(which);
                            if (button != null) {
                                // The field is read when the dialog shows rather than copied at
                                // create, so whatever accent colour the builder holds at that
                                // moment is used.
                                button.setTextColor(accentColor);
                            }
                        }
                    }
                });
            }
            return dialog;
        }
    }
}
