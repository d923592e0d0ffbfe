/*
 * Checks that StatLineParser splits a pipe-separated line, ignores its first two tokens, and turns
 * each following group of four tokens into a StatRow of key, label, value and unit. An incomplete
 * group at the end of the line is dropped.
 */
package com.soldavel.android.soccerlivescores.models;

import static org.junit.Assert.assertEquals;

import java.util.List;
import org.junit.Test;

public class StatLineParserTest {

    @Test
    public void readsFourTokenRecordsAfterTheTwoLeadingTokens() {
        List<StatRow> rows = new StatLineParser("S|77|poss|Possession|55|%|shots|Shots|12|shots").getRows();

        assertEquals(2, rows.size());
        assertEquals("poss", rows.get(0).key);
        assertEquals("Possession", rows.get(0).label);
        assertEquals("55", rows.get(0).value);
        assertEquals("%", rows.get(0).unit);
        assertEquals("shots", rows.get(1).key);
        assertEquals("12", rows.get(1).value);
        assertEquals("shots", rows.get(1).unit);
    }

    @Test
    public void aTrailingPartialRecordIsSkipped() {
        // After the first full record only two tokens remain, which is half a row, so the parser
        // yields a single row.
        List<StatRow> rows = new StatLineParser("S|77|poss|Possession|55|%|shots|Shots").getRows();

        assertEquals(1, rows.size());
        assertEquals("poss", rows.get(0).key);
    }
}
