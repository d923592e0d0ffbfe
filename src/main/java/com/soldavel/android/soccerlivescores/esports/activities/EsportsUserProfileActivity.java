package com.soldavel.android.soccerlivescores.esports.activities;

import com.soldavel.android.soccerlivescores.activities.UserProfileActivity;

/**
 * A user's profile from the esports "More" menu on a phone (extras INTENT_EXTRA_USER_HASH and
 * INTENT_EXTRA_USER_NAME): the app's profile screen.
 */
public class EsportsUserProfileActivity extends UserProfileActivity {
}
