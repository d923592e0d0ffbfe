package com.soldavel.android.soccerlivescores.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.adapters.HelpAdapter;

/**
 * What the app offers (HelpAdapter's entries), shown after an e-mail sign-in of a user who has no
 * favourite teams yet. Back closes it.
 */
public class NewFeturedsActivity extends ApplicationBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_featureds);
        RecyclerView list = findViewById(R.id.newFeaturedsList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new HelpAdapter(this));
    }
}
