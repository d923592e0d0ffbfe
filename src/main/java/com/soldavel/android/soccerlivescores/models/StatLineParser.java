package com.soldavel.android.soccerlivescores.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Builds StatRow records from a pipe-separated line. Tokens 0 and 1 are skipped; each record is
 * then four tokens: key, label, value, unit.
 */
public class StatLineParser implements Serializable {
    public ArrayList<StatRow> rows = new ArrayList<>();
    StatRow currentRow;
    /**
     * Index of the next record's first token; it advances by 4 per record, e.g. 2, 6, 10.
     */
    private int nextStart = 2;

    public StatLineParser(String data) {
        // Pipe-separated tokens; records of four fields start at index 2.
        String[] tokens = data.split("\\|", -1);
        int tokenLength = tokens.length;
        for (int i = 0; i < tokenLength; i++) {
            // A trailing partial record is skipped, since i + 3 must be within the tokens.
            if (i == this.nextStart && i + 3 < tokenLength) {
                StatRow statRow = new StatRow();
                this.currentRow = statRow;
                this.nextStart += 4;
                statRow.key = tokens[i];
                this.currentRow.label = tokens[i + 1];
                this.currentRow.value = tokens[i + 2];
                this.currentRow.unit = tokens[i + 3];
                this.rows.add(this.currentRow);
            }
        }
    }

    public ArrayList<StatRow> getRows() {
        return this.rows;
    }
}
