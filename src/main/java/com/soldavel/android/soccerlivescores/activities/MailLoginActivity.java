/*
 * Fills the shared host layout with the login fragment, adding it only on first creation.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.os.Bundle;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.LoginFragment2;

/**
 * The email login form on a phone: hosts LoginFragment2.
 */
public class MailLoginActivity extends ApplicationBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        // A restored state means the fragment manager already brought back the earlier fragment,
        // and replacing it again would put a blank one in its place.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new LoginFragment2()).commit();
        }
    }
}
