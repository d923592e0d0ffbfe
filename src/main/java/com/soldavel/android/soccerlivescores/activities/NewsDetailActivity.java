/*
 * Copies the three launch extras into the arguments of a new NewsDetailFragment and places it in
 * the host frame, only on first creation, so a restored fragment keeps its state.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.os.Bundle;

import com.example.gomakit.model.Widget;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.NewsDetailFragment;

/**
 * A news item on a phone (extras item, position, competition): hosts NewsDetailFragment.
 */
public class NewsDetailActivity extends ApplicationBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        if (savedInstanceState == null) {
            NewsDetailFragment fragment = new NewsDetailFragment();
            Bundle args = new Bundle();
            args.putSerializable("item", (Widget) getIntent().getSerializableExtra("item"));
            // Missing extras fall back to position 0 and competition false; the values are boxed
            // into Integer and Boolean so they can be stored as Serializable.
            args.putSerializable("position", getIntent().getIntExtra("position", 0));
            args.putSerializable("competition", getIntent().getBooleanExtra("competition", false));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
    }
}
