/*
 * Shows a web page in the app: it copies the intent's url and competition extras into a
 * WebViewFragment's arguments under the same keys.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.os.Bundle;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.WebViewFragment;

/**
 * A web page inside the app (extras url, competition): hosts WebViewFragment.
 */
public class WebViewActivity extends ApplicationBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        if (savedInstanceState == null) {
            WebViewFragment fragment = new WebViewFragment();
            Bundle args = new Bundle();
            // A missing url extra is copied as null.
            args.putString("url", getIntent().getStringExtra("url"));
            // The flag defaults to false when the intent lacks it. It is boxed to a Boolean and
            // stored as a Serializable under the same key.
            args.putSerializable("competition", getIntent().getBooleanExtra("competition", false));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
    }
}
