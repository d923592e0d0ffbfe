/*
 * Adds nothing to LogoUpdateTask but a constructor and a static gate that forwards to the parent's
 * canRun.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;

/**
 * The start-up preload: the team logos changed on the server since the last update, so that the
 * image cache drops their old pictures.
 */
public class PreloadTask extends LogoUpdateTask {

    public PreloadTask(Context context) {
        super(context);
    }

    public static boolean shouldExecute() {
        return canRun();
    }
}
