/*
 * Builds an AlertDialog whose only content is a row laid out in code: an indeterminate spinner
 * followed by the message, with density-scaled spacing. Back and touches outside the dialog are
 * both disabled, so it stays open until dismissed in code.
 */
package com.soldavel.android.soccerlivescores.views.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a message, e.g. "Synchronizing data...", shown while a setting is sent to the
 * server. It cannot be cancelled by the user; the screen dismisses it when the request ends.
 */
public class SyncProgressDialog extends AlertDialog {

    public SyncProgressDialog(Context context, String message) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        float density = context.getResources().getDisplayMetrics().density;
        // 24 dp, used both for the outer padding and for the space between the spinner and the
        // text.
        int padding = Math.round(24 * density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        content.addView(progress);

        TextView text = new TextView(context);
        text.setText(message);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Zero width with weight 1 gives the text all the width left after the spinner, so a long
        // message wraps instead of pushing the spinner aside.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        textParams.setMarginStart(padding);
        content.addView(text, textParams);

        // The whole layout becomes the dialog's view and is set before the dialog is shown.
        setView(content);
    }
}
