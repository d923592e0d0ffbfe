/*
 * A one-method contract for a bracket screen: the caller hands it a new Playoffs snapshot together
 * with where it was opened from and how the update should be shown.
 */
package com.sports.core.shared.views;

import com.sports.core.shared.model.entities.EventContext;
import com.sports.core.shared.model.entities.UpdateOptions;

import lib.sports.live.scores.core.model.playoff.Playoffs;

/** A knockout bracket: shows the ties of a playoff snapshot in their round cells. */
public interface PlayoffView {
    void updateEvents(Playoffs snapshot, EventContext eventContext, UpdateOptions updateOptions);
}
