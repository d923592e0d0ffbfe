/*
 * Runs the favourite-team picker as its own screen: a FrameLayout built in code holds a
 * FavouriteTeamsFragment, and the fragment does all the work.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.screens.FavouriteTeamsFragment;

/**
 * The favourite teams picker on its own screen, for a user who has not signed in
 * (FavouriteTeamsAdapter's add row). No extras.
 */
public class SelectFavouriteTeamsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppPreferences.applyTheme(this);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The container needs this id, both for the replace below and so the fragment manager can
        // find the container again when it restores the fragment.
        container.setId(R.id.extFragmentsContainer);
        setContentView(container);
        // Fresh start only; a restored activity already has its fragment back.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.extFragmentsContainer, new FavouriteTeamsFragment())
                    .commit();
        }
    }
}
