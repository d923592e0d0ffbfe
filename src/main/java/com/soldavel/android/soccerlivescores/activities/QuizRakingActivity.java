/*
 * Hosts QuizRankingFragment in a FrameLayout built in code, after applying the app's theme.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.QuizRankingFragment;
import com.soldavel.android.soccerlivescores.network.AppPreferences;

/** The quiz ranking on a phone (QuizRankingFragment). No extras. */
public class QuizRakingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppPreferences.applyTheme(this);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The id lets the transaction below find this frame as its container.
        container.setId(R.id.fragmentDetailFrameLayout);
        setContentView(container);
        // Skipped after a recreation, when the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentDetailFrameLayout, new QuizRankingFragment()).commit();
        }
    }
}
