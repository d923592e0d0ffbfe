/*
 * Test-only activity that puts a `LeaderboardFragment` into a bare `FrameLayout`, so the
 * leaderboard can be opened without the menu that normally leads to it.
 */
package com.soldavel.android.soccerlivescores.disclaimer;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.soldavel.android.soccerlivescores.R;

/** Test-only host of the prediction leaderboard, as the "More" menu opens it (section 8). */
public class LeaderboardHost extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before `super.onCreate` so that the AppCompat views inflate with it.
        setTheme(R.style.AppThemeDark);
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // The transaction below needs this id as its container.
        content.setId(R.id.container);
        setContentView(content);
        // On recreation, the fragment manager restores the earlier fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            // `commitNow` attaches the fragment synchronously, so its lists exist by the time
            // `setup()` returns to the test.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new LeaderboardFragment()).commitNow();
        }
    }
}
