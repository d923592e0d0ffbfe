/*
 * Hosts QuizLevelsFragment in a frame view built in code and passes the launch intent's quiz stats
 * on as the fragment's argument under the same key.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.QuizLevelsFragment;
import com.soldavel.android.soccerlivescores.network.AppPreferences;

/** The quiz levels on a phone (QuizLevelsFragment). Extra "quizStats" (UserQuizStatus). */
public class QuizLevelsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the views created later use it.
        AppPreferences.applyTheme(this);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The fragment transaction looks up its container by this id, so the frame built in code
        // needs it.
        container.setId(R.id.fragmentDetailFrameLayout);
        setContentView(container);
        // Runs only on first creation; after a recreation the fragment manager restores the
        // fragment along with its arguments.
        if (savedInstanceState == null) {
            QuizLevelsFragment fragment = new QuizLevelsFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("quizStats", getIntent().getSerializableExtra("quizStats"));
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentDetailFrameLayout, fragment).commit();
        }
    }
}
