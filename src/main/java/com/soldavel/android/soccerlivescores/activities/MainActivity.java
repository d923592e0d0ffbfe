package com.soldavel.android.soccerlivescores.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.AppPreferences;

/**
 * The launcher: the side drawer and the main screens, which replace R.id.content.
 */
public class MainActivity extends ApplicationBaseActivity {
    /** Set by the settings when a change needs the main screen to be built again. */
    public static int restartFlag = 0;

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppPreferences.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (restartFlag != 0) {
            restartFlag = 0;
            recreate();
        }
    }
}
