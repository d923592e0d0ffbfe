/*
 * Builds an alert dialog with the given title and message and a single neutral OK button that
 * dismisses it; the caller still has to call show.
 */
package com.soldavel.android.soccerlivescores.views.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class MessageDialog extends AlertDialog {

    public MessageDialog(Context context, String title, String message) {
        super(context);

        this.setTitle(title);
        this.setMessage(message);
        this.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
