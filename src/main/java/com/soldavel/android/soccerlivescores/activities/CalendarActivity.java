/*
 * Shows the matches of one picked calendar day. It reads the CalendarDay extra and titles the
 * toolbar with the formatted date. On first creation only, it adds a DayGamesFragment that gets
 * the same day in its arguments. The up button closes the screen.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.DayGamesFragment;
import com.soldavel.android.soccerlivescores.network.DateHelper;
import com.soldavel.android.soccerlivescores.util.IntentKeys;

/**
 * The matches of a day picked in the scores screen's calendar (extra IntentKeys.pickedDateExtra, a
 * CalendarDay): hosts DayGamesFragment under a toolbar that shows the day.
 */
public class CalendarActivity extends ApplicationBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        // May be null; the title then stays unchanged and the fragment gets a null day.
        CalendarDay pickedDate = getIntent().getParcelableExtra(IntentKeys.pickedDateExtra);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar that setSupportActionBar installed just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (pickedDate != null) {
            setTitle(DateHelper.formatDate(this, pickedDate.getDate().getTime()));
        }
        // Runs only on first creation, because after recreation the fragment manager restores the
        // fragment, and replacing it would drop its state.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putParcelable(IntentKeys.pickedDateExtra, pickedDate);
            Fragment dayFragment = new DayGamesFragment();
            dayFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, dayFragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up simply finishes this screen rather than moving to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
