package com.soldavel.android.soccerlivescores.activities;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.soldavel.android.soccerlivescores.R;

/**
 * Ends the server-side filter sync (FilterSyncTask): 0 when it was saved, else 1. The dialog goes
 * and the screen closes either way; a failure is told first.
 */
class MySelectionSyncHandler extends Handler {
    private final MySelectionActivity activity;

    MySelectionSyncHandler(MySelectionActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.syncDialog != null && activity.syncDialog.isShowing()) {
            activity.syncDialog.dismiss();
        }
        if (msg.what != 0) {
            Toast.makeText(activity, activity.getString(R.string.error_connecting), Toast.LENGTH_LONG).show();
        }
        activity.finish();
    }
}
