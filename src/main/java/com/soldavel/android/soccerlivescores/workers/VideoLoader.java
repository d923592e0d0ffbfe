/*
 * Loads the video rows for a match on a background thread, sorts VR and VD rows into two lists of
 * parsed media links, and posts both with what 0, or what 1 if anything throws.
 */
package com.soldavel.android.soccerlivescores.workers;

import android.os.Handler;
import android.os.Message;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import lib.sports.live.scores.core.AppState;

import java.util.ArrayList;

public class VideoLoader extends Thread {
    private Handler handler = null;
    private String matchId = "";

    public VideoLoader(Handler handler, String eventId) {
        super();
        this.handler = handler;
        this.matchId = eventId;
    }

    @Override
    public void run() {
        try {
            ArrayList<String> rows = ApiClient.getVideos(AppState.getInstance(), matchId);
            int n_rows = rows.size();
            ArrayList newsArticles = new ArrayList<>();
            ArrayList newsItems = new ArrayList<>();
            for (String row : rows) {
                // Rows with any other prefix are ignored, so both lists may be empty.
                if (row.startsWith("VR")) {
                    newsArticles.add(ModelParser.parseMediaLink(row));
                } else if (row.startsWith("VD")) {
                    newsItems.add(ModelParser.parseMediaLink(row));
                }
            }
            if (handler != null) {
                Message msg = new Message();
                msg.what = 0;
                // The VD list comes first and the VR list second, the reverse of the order they
                // are filled in, so receivers must index accordingly.
                msg.obj = new Object[] { newsItems, newsArticles };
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
