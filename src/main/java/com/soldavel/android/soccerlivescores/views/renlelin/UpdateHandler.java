/*
 * Handles messages on the main thread, taking a Bitmap from msg.obj and setting it as the menu
 * header's background.
 */
package com.soldavel.android.soccerlivescores.views.renlelin;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Receives the user's picture once it is loaded and lays it, darkened so the name stays readable,
 * behind the user header of the side menu. The menu is held weakly.
 */
class UpdateHandler extends Handler {

    private final WeakReference<EventListRenleLin> layerRef;

    UpdateHandler(EventListRenleLin layer) {
        super(Looper.getMainLooper());
        // Held weakly so a pending message does not keep a closed menu alive; a cleared reference
        // just drops the picture.
        this.layerRef = new WeakReference<>(layer);
    }

    @Override
    public void handleMessage(Message msg) {
        EventListRenleLin layer = layerRef.get();
        if (layer == null || layer.userLayout == null || !(msg.obj instanceof Bitmap)) {
            return;
        }
        BitmapDrawable background = new BitmapDrawable(layer.getResources(), (Bitmap) msg.obj);
        // Black at alpha 0x99, about 60%, drawn over the bitmap with SRC_ATOP, which darkens only
        // the bitmap's own pixels.
        background.setColorFilter(Color.argb(0x99, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        layer.userLayout.setBackground(background);
    }
}
