/*
 * Fetches a text summary for the given type and id on a background thread and posts it as a String
 * with what 0, or what 1 if the call throws.
 */
package com.soldavel.android.soccerlivescores.workers;

import android.os.Handler;
import android.os.Message;

import com.soldavel.android.soccerlivescores.network.ApiClient;

import lib.sports.live.scores.core.AppState;

public class TextLoader extends Thread {
    private Handler handler = null;
    private String userId = "";
    private String type = "";

    public TextLoader(Handler handler, String type, String userId) {
        super();
        this.handler = handler;
        this.userId = userId;
        this.type = type;
    }

    @Override
    public void run() {
        try {
            String result = ApiClient.getWikipediaSummary(AppState.getInstance(), type, userId);
            String ret = "";
            // Only a reply beginning with W| carries text and the marker is cut off, so "W|abc"
            // gives "abc"; any other reply is posted as an empty string, still with what 0.
            if (result.startsWith("W|")) {
                ret = result.substring(2);
            }
            if (handler != null) {
                Message msg = new Message();
                msg.obj = ret;
                msg.what = 0;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        }
    }
}
