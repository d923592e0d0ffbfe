/*
 * Builds an untitled dialog that cannot be cancelled and shows the given message in the loading
 * layout; since back cannot close it, the caller must dismiss it.
 */
package com.soldavel.android.soccerlivescores.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String viewMessage) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setContentView(R.layout.custom_loading_dialog);

        TextView message = (TextView) findViewById(R.id.customLoadingDialogMessageText);
        message.setText(viewMessage);
    }
}
