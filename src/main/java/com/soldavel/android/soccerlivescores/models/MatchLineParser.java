/*
 * Turns a pipe-separated line into a list of players: after two leading tokens, each run of five
 * tokens becomes one Player, added to items in order.
 */
package com.soldavel.android.soccerlivescores.models;

import lib.sports.live.scores.core.model.Player;

import java.io.Serializable;
import java.util.ArrayList;

public class MatchLineParser implements Serializable {
    public ArrayList<Player> items = new ArrayList<>();
    Player current;
    /**
     * Index of the next record's first token; steps by five.
     */
    private int nextStart = 2;

    public MatchLineParser(String data) {
        // Pipe-separated tokens; records of five fields start at index 2.
        String[] tokens = data.split("\\|");
        int tokenLength = tokens.length;
        for (int i = 0; i < tokenLength; i++) {
            // A trailing partial record is skipped, since i + 4 must lie within the tokens.
            if (i == this.nextStart && i + 4 < tokenLength) {
                Player player = new Player();
                this.current = player;
                this.nextStart += 5;
                player.id = tokens[i];
                this.current.name = tokens[i + 1];
                this.current.number = tokens[i + 2];
                this.current.position = tokens[i + 3];
                this.current.team = tokens[i + 4];
                this.items.add(this.current);
            }
        }
    }

    public ArrayList<Player> getItems() {
        return this.items;
    }
}
