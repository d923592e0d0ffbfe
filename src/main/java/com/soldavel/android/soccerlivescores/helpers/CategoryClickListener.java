/*
 * Adds no behaviour to PlayerClickListener: every argument, including the back-stack and ad-reset
 * flags, passes straight through, so clicks behave exactly as the parent class defines.
 */
package com.soldavel.android.soccerlivescores.helpers;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.soldavel.android.soccerlivescores.listeners.PlayerClickListener;

/** Opens the profile of a favourite player (a Category of the favourites). */
public class CategoryClickListener extends PlayerClickListener {
    public CategoryClickListener(FragmentManager fragmentManager, FragmentActivity activity, String playerId, String playerName,
                                 boolean addToBackStack, boolean resetAds) {
        super(fragmentManager, activity, playerId, playerName, addToBackStack, resetAds);
    }
}
