/*
 * A test-only activity that applies the dark theme before super.onCreate, installs a FrameLayout
 * with id R.id.content as its whole content, and on first creation only adds a QuizFragment,
 * committed at once so its views exist when setup() returns.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.soldavel.android.soccerlivescores.R;

/** Test-only host of the quiz screen, as the "More" menu opens it (section 11). */
public class QuizHost extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppThemeDark);
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.content);
        setContentView(content);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new QuizFragment(this)).commitNow();
        }
    }
}
