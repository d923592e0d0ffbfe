/*
 * Lays out a knockout bracket from a fixed XML structure and fills each slot from a Playoffs
 * snapshot keyed by slot codes. Every update pushes the matching PlayoffEvent into each mapped
 * slot view. It then hides the whole 8F section and its connector lines when no 8F key is present.
 * The F3 slot stays visible only when the snapshot has an F3 event.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sports.core.shared.model.entities.EventContext;
import com.sports.core.shared.model.entities.UpdateOptions;
import lib.sports.live.scores.core.model.playoff.PlayoffEvent;
import lib.sports.live.scores.core.model.playoff.Playoffs;
import com.sports.core.shared.views.PlayoffView;
import com.soldavel.android.soccerlivescores.R;

import java.util.HashMap;
import java.util.Map;

public class PlayoffViewImpl extends LinearLayout implements PlayoffView {
    /**
     * Keys must match the keys of snapshot.events. Every value is cast to PlayoffEventViewImpl
     * during updates, so the layout must use that type for each slot.
     */
    private Map<String, View> viewMap = new HashMap<>();

    /**
     * Section containers that are shown or hidden as a group, not individual slots.
     */
    private View events8F14, events8F58, events8F14Connections, events8F58Connections, finalView;

    /**
     * Recomputed from scratch on every update, so it reflects only the latest snapshot.
     */
    boolean hasRound8F = true;

    public PlayoffViewImpl(Context context) {
        super(context);
        init(context);
    }

    public PlayoffViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.playoff_structure_view, this);

        events8F14 = findViewById(R.id.events_8F_1_4);
        events8F58 = findViewById(R.id.events_8F_5_8);

        events8F14Connections = findViewById(R.id.events_8F_1_4_connections);
        events8F58Connections = findViewById(R.id.events_8F_5_8_connections);

        finalView = findViewById(R.id.event_final3);

        viewMap.put("8F1", findViewById(R.id.event_8F1));
        viewMap.put("8F2", findViewById(R.id.event_8F2));
        viewMap.put("8F3", findViewById(R.id.event_8F3));
        viewMap.put("8F4", findViewById(R.id.event_8F4));
        viewMap.put("8F5", findViewById(R.id.event_8F5));
        viewMap.put("8F6", findViewById(R.id.event_8F6));
        viewMap.put("8F7", findViewById(R.id.event_8F7));
        viewMap.put("8F8", findViewById(R.id.event_8F8));

        viewMap.put("QF1", findViewById(R.id.event_QF1));
        viewMap.put("QF2", findViewById(R.id.event_QF2));
        viewMap.put("QF3", findViewById(R.id.event_QF3));
        viewMap.put("QF4", findViewById(R.id.event_QF4));
        viewMap.put("SF1", findViewById(R.id.event_SF1));
        viewMap.put("SF2", findViewById(R.id.event_SF2));
        viewMap.put("F1", findViewById(R.id.event_final));
        // This is the same view held in finalView, so its content and visibility are driven from
        // two places.
        viewMap.put("F3", findViewById(R.id.event_final3));
    }

    @Override
    public void updateEvents(Playoffs snapshot, EventContext eventContext, UpdateOptions updateOptions) {
        // Slots whose key is missing from the snapshot keep whatever they showed before.
        for(Map.Entry<String, View> entry : viewMap.entrySet()) {
            PlayoffEvent eventState = snapshot.events.get(entry.getKey());

            if (eventState != null) {
                ((PlayoffEventViewImpl) entry.getValue()).update(eventState, eventContext, updateOptions);
            }
        }

        // Any one of the eight keys is enough to show the whole 8F half of the bracket.
        hasRound8F =
                snapshot.events.containsKey("8F1") ||
                        snapshot.events.containsKey("8F2") ||
                        snapshot.events.containsKey("8F3") ||
                        snapshot.events.containsKey("8F4") ||
                        snapshot.events.containsKey("8F5") ||
                        snapshot.events.containsKey("8F6") ||
                        snapshot.events.containsKey("8F7") ||
                        snapshot.events.containsKey("8F8");

        boolean hasBronzeMatch =
                snapshot.events.containsKey("F3");

        // GONE removes the space, so the bracket shrinks to start at the quarter-finals; a
        // snapshot holding only QF1 through F1 ends with the 8F sections gone and F3 invisible.
        if (hasRound8F) {
            events8F14.setVisibility(VISIBLE);
            events8F58.setVisibility(VISIBLE);
            events8F14Connections.setVisibility(VISIBLE);
            events8F58Connections.setVisibility(VISIBLE);
        } else {
            events8F14.setVisibility(GONE);
            events8F58.setVisibility(GONE);
            events8F14Connections.setVisibility(GONE);
            events8F58Connections.setVisibility(GONE);
        }

        if (hasBronzeMatch) {
            finalView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the slot's space so the final area does not shift when there is no
            // F3 event.
            finalView.setVisibility(INVISIBLE);
        }
    }
}
