/*
 * Shows the login screen: LoginFragment.addLoginFragment places the login fragment in the content
 * frame on a fresh start only.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.os.Bundle;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.LoginFragment;

/**
 * The login screen on a phone: hosts LoginFragment, which finishes it once the user is signed in.
 */
public class UserLoginActivity extends ApplicationBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        if (savedInstanceState == null) {
            // Skipped after a restore, when the fragment manager has already brought the login
            // fragment back.
            LoginFragment.addLoginFragment(getSupportFragmentManager(), R.id.content_frame, false);
        }
    }
}
