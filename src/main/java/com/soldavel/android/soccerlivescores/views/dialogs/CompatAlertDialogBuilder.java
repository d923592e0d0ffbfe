/*
 * An AlertDialog.Builder with setters for a content view and a button colour, each under two
 * names, all returning the builder for chaining. When a colour has been set, create attaches an
 * on-show listener that recolours the positive, negative and neutral buttons.
 */
package com.soldavel.android.soccerlivescores.views.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

/**
 * The dialog builder for systems before Lollipop, whose default dialogs ignore the app theme: it
 * sets the dialog's own content view and paints the dialog's buttons in the theme's colour. A
 * colour of -1 keeps the system's button colour.
 */
public class CompatAlertDialogBuilder extends AlertDialog.Builder {

    private static final int DEFAULT_COLOR = -1;

    private int buttonColor = DEFAULT_COLOR;

    public CompatAlertDialogBuilder(Context context) {
        super(context);
    }

    public CompatAlertDialogBuilder setCustomView(View view) {
        setView(view);
        return this;
    }

    /** The name the filter dialogs use for setCustomView. */
    public CompatAlertDialogBuilder setContentView(View view) {
        return setCustomView(view);
    }

    public CompatAlertDialogBuilder setButtonColor(int color) {
        this.buttonColor = color;
        return this;
    }

    /** The name the filter dialogs use for setButtonColor. */
    public CompatAlertDialogBuilder setAccentColor(int color) {
        return setButtonColor(color);
    }

    @Override
    public AlertDialog create() {
        final AlertDialog dialog = super.create();
        // With no colour set, no listener is attached and the buttons keep the system's colour.
        if (buttonColor != DEFAULT_COLOR) {
            // Copied at create time, so a later setButtonColor on the builder does not change a
            // dialog it already created.
            final int color = buttonColor;
            // The colouring waits for onShow, because getButton gives the dialog's buttons only
            // once it has been shown.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface shown) {
                    int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
                    for (int id : which) {
                        Button button = dialog.getButton(id);
                        // Buttons the dialog was not given come back null and are skipped.
                        if (button != null) {
                            button.setTextColor(color);
                        }
                    }
                }
            });
        }
        return dialog;
    }
}
