/*
 * Fills the shared host layout with the moderator chat fragment, adding it only on first creation.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.os.Bundle;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.ModChatFragment;

/**
 * The moderator chat on its own screen: hosts ModChatFragment.
 */
public class ModChatActivity extends ApplicationBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        // After recreation the fragment manager restores the earlier fragment, so replacing it
        // again would throw that one away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new ModChatFragment()).commit();
        }
    }
}
