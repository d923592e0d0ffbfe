/*
 * Routes every detail screen the listeners open. Each open method reads AppState's largeScreen
 * flag. With that flag set and a fragment manager present, it shows the screen's fragment in
 * R.id.content_frame and passes addToBackStack and resetAds along. Otherwise it starts the
 * matching activity, and both flags are dropped. fragmentManagerOf lets callers that hold only an
 * Activity get a manager, or null.
 */
package com.soldavel.android.soccerlivescores.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.EventDetailActivity;
import com.soldavel.android.soccerlivescores.activities.LeagueDetailActivity;
import com.soldavel.android.soccerlivescores.activities.PlayerProfileActivity;
import com.soldavel.android.soccerlivescores.activities.TeamProfileActivity;
import com.soldavel.android.soccerlivescores.activities.UserProfileActivity;
import com.soldavel.android.soccerlivescores.fragments.EventDetailFragment2;
import com.soldavel.android.soccerlivescores.fragments.LeagueFragment;
import com.soldavel.android.soccerlivescores.fragments.LiveScoreFragment;
import com.soldavel.android.soccerlivescores.fragments.PlayerProfileFragment;
import com.soldavel.android.soccerlivescores.fragments.UserProfileFragment;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

/**
 * Opens the detail screens the click listeners lead to: on a tablet in the detail pane of the
 * activity (content_frame), on a phone as their own activity.
 */
public final class ScreenOpener {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private ScreenOpener() {
    }

    /**
     * Read on every call, so a change to largeScreen applies to the next open without rebuilding
     * any listener.
     */
    private static boolean tablet() {
        return AppState.getInstance().largeScreen;
    }

    /**
     * @param addToBackStack back returns to the screen the user came from (tablet)
     * @param resetAds       the detail pane's ads start fresh (tablet)
     */
    public static void openPlayer(FragmentManager fragmentManager, Activity activity, String playerId, String playerName,
                                  boolean addToBackStack, boolean resetAds) {
        // A null manager falls through to the activity path even on a large screen. This happens,
        // for example, when fragmentManagerOf was given an activity that is not a
        // FragmentActivity.
        if (tablet() && fragmentManager != null) {
            PlayerProfileFragment.showPlayerFragment(fragmentManager, R.id.content_frame, playerId, playerName, addToBackStack, resetAds);
        } else {
            PlayerProfileActivity.start(activity, playerId, playerName);
        }
    }

    public static void openTeam(FragmentManager fragmentManager, Activity activity, String teamId, String teamName,
                                boolean addToBackStack, boolean resetAds) {
        if (tablet() && fragmentManager != null) {
            LiveScoreFragment.showTeamProfile(fragmentManager, R.id.content_frame, teamId, teamName, addToBackStack, resetAds);
        } else {
            TeamProfileActivity.start(activity, teamId, teamName);
        }
    }

    public static void openLeague(FragmentManager fragmentManager, Activity activity, League league,
                                  boolean addToBackStack, boolean resetAds) {
        if (tablet() && fragmentManager != null) {
            LeagueFragment.newInstance(fragmentManager, R.id.content_frame, league, addToBackStack, resetAds);
        } else {
            // On this path only the league reaches the activity; addToBackStack and resetAds have
            // no effect here.
            LeagueDetailActivity.start(activity, league);
        }
    }

    /** A user's profile, by the user's id (hash). */
    public static void openUser(FragmentManager fragmentManager, Activity activity, String userHash, String userName,
                                boolean addToBackStack, boolean resetAds) {
        if (tablet() && fragmentManager != null) {
            UserProfileFragment.openUserProfileFragment(fragmentManager, R.id.content_frame, userHash, userName, addToBackStack, resetAds);
        } else {
            // There is no start helper for this activity, so the extras are keyed by literal
            // strings; anything reading them has to use exactly INTENT_EXTRA_USER_HASH and
            // INTENT_EXTRA_USER_NAME.
            Intent intent = new Intent(activity, UserProfileActivity.class);
            intent.putExtra("INTENT_EXTRA_USER_HASH", userHash);
            intent.putExtra("INTENT_EXTRA_USER_NAME", userName);
            activity.startActivity(intent);
        }
    }

    /** An event's details, on the given tab. */
    public static void openEvent(FragmentManager fragmentManager, Activity activity, Event event, League league, int tab,
                                 boolean addToBackStack, boolean resetAds) {
        if (tablet() && fragmentManager != null) {
            // The fifth argument is "" here and in the activity call below, so both paths receive
            // the same value.
            EventDetailFragment2.showEventDetail(fragmentManager, R.id.content_frame, event, league, "", tab, addToBackStack, resetAds);
        } else {
            EventDetailActivity.start(activity, event, league, "", tab);
        }
    }

    /** The support fragment manager of the activity, when it has one. */
    static FragmentManager fragmentManagerOf(Activity activity) {
        // A plain Activity, or null, gives null, which sends every open method down the activity
        // path.
        return activity instanceof FragmentActivity ? ((FragmentActivity) activity).getSupportFragmentManager() : null;
    }
}
