/*
 * Builds a plain-text ACTION_SEND chooser. The body starts with the title set through setText,
 * then adds a numbered line per standings entry and per scorer. The same title heads the chooser.
 */
package com.example.gomakit.helpers;

import android.content.Context;
import android.content.Intent;

import com.example.gomakit.model.Scorer;
import com.example.gomakit.model.StandingEntry;
import com.example.gomakit.model.Standings;
import com.example.gomakit.model.TopScorersBlock;

/**
 * Shares a standings or a top-scorers card as text: the caller's title, then one line per row of
 * the card ("1. Team - 30"), through the system's share chooser.
 */
public class ShareBuilder {

    private final Standings standings;
    private final TopScorersBlock topScorers;
    private String text = "";

    public ShareBuilder(Context context, Standings standings, TopScorersBlock topScorers) {
        this.standings = standings;
        this.topScorers = topScorers;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Intent build() {
        // Each row adds a newline, its 1-based rank, the name and the value. Example: two entries
        // give "Title\n1. A - 30\n2. B - 27".
        StringBuilder body = new StringBuilder(text);
        if (standings != null && standings.entries != null) {
            for (int i = 0; i < standings.entries.length; i++) {
                StandingEntry row = standings.entries[i];
                body.append('\n').append(i + 1).append(". ").append(row.teamName).append(" - ").append(row.points);
            }
        }
        // When both blocks are given, the scorer lines follow the standings lines, each block
        // numbered from 1.
        if (topScorers != null && topScorers.scorers != null) {
            for (int i = 0; i < topScorers.scorers.length; i++) {
                Scorer row = topScorers.scorers[i];
                body.append('\n').append(i + 1).append(". ").append(row.playerName).append(" - ").append(row.goals);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        // The chooser's heading is the same title text.
        return Intent.createChooser(send, text);
    }
}
