/*
 * Shows a user's profile by passing the launching intent's extras unchanged to a new
 * UserProfileFragment, on a fresh start only.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.os.Bundle;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.UserProfileFragment;

/**
 * A user's profile on a phone (extras INTENT_EXTRA_USER_HASH and INTENT_EXTRA_USER_NAME): hosts
 * UserProfileFragment with the same arguments.
 */
public class UserProfileActivity extends ApplicationBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        if (savedInstanceState == null) {
            UserProfileFragment fragment = new UserProfileFragment();
            // When the activity was started without extras, an empty Bundle is passed, so the
            // fragment always gets non-null arguments.
            fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
    }
}
