/*
 * Loads the TV channel list on a background thread, leaving out the ids the caller already has.
 * Lines starting with "T" are parsed into Channel objects and all other lines are skipped. The
 * kept channels are sorted with Channel.DefaultComparator and posted as what 0 in a one-element
 * Object[]. Any exception posts an empty what 1.
 */
package com.soldavel.android.soccerlivescores.workers;

import android.os.Handler;
import android.os.Message;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Channel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeamListLoaderThread extends Thread {
    private Handler handler = null;
    /**
     * Must not be null, since contains() is called on it for every channel; an empty list keeps
     * every channel.
     */
    private List<String> excludedTeamIds;

    public TeamListLoaderThread(Handler h, List<String> tN) {
        handler = h;
        excludedTeamIds = tN;
    }

    @Override
    public void run() {
        try {
            AppState g = AppState.getInstance();
            List<String> items = ApiClient.getTvChannels(g);
            final List<Channel> teams = new ArrayList<Channel>();

            for (String item : items) {
                if (item.startsWith("T")) {
                    Channel team = ModelParser.parseChannel(item);
                    // The check is by id, so a channel whose id appears in the list is dropped
                    // even if its name differs.
                    if (!excludedTeamIds.contains(team.id)) {
                        teams.add(team);
                    }
                }
            }
            Collections.sort(teams, new Channel.DefaultComparator());
            if (handler != null) {
                Message message = new Message();
                message.what = 0;
                message.obj = new Object[] { (Object) teams };
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        }
    }
}
