/*
 * A PlayerClickListener with an extra shortcut constructor for BaseItem people.
 */
package com.soldavel.android.soccerlivescores.listeners;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import lib.sports.live.scores.core.model.BaseItem;

/** Opens the profile of a person shown on a team's page: a squad or transferred player, the coach. */
public class ItemClickListener extends PlayerClickListener {

    public ItemClickListener(FragmentManager fragmentManager, FragmentActivity activity, String playerId, String playerName,
                             boolean addToBackStack, boolean resetAds) {
        super(fragmentManager, activity, playerId, playerName, addToBackStack, resetAds);
    }

    /** The person's profile opens on top of the team's page. */
    public ItemClickListener(FragmentManager fragmentManager, FragmentActivity activity, BaseItem person) {
        // Takes the id and name from the BaseItem and fixes the flags to addToBackStack true and
        // resetAds false.
        super(fragmentManager, activity, person.id, person.name, true, false);
    }
}
