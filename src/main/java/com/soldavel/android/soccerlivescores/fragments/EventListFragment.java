/*
 * Hosts the paged list of match events: a ViewPager whose adapter reads the shared AppState, a tab
 * strip bound to that pager, and a sliding side layer (renleLin) holding tabs, teams and leagues.
 * onCreate registers a local broadcast receiver for reload, redraw, favorite and side-menu
 * actions, and onDestroy unregisters that same receiver. Scores are fetched by an
 * EventDetailLoader thread for the page stored in AppSettings.currentPage, which reports back
 * through refreshHandler. Each listener and handler is a separate class built with this fragment,
 * so they can reach its package-visible fields.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.MainActivity;
import com.soldavel.android.soccerlivescores.adapters.EventPagerAdapter;
import lib.sports.live.scores.core.AppSettings;
import com.soldavel.android.soccerlivescores.loaders.EventDetailLoader;
import com.soldavel.android.soccerlivescores.views.renlelin.EventListRenleLin;
import com.soldavel.android.soccerlivescores.views.tab.PagerSlidingTabStrip;
import com.soldavel.android.soccerlivescores.views.viewpager.DepthPageTransformer;
import com.google.android.gms.ads.AdView;
import com.renlelin.RenleLinBackgroundView;

public class EventListFragment extends Fragment {
    public static int TAB_LIVE = 1;
    public static int TAB_FINISHED = 2;
    AppSettings dataManager;
    EventPagerAdapter pagerAdapter;
    /**
     * Nothing in this class sets this to true, so while it stays false every onResume calls
     * reloadScores.
     */
    boolean loaded = false;
    PagerSlidingTabStrip tabStrip;
    EventListRenleLin renleLin;
    MainActivity activity;
    private ViewPager viewPager;
    private View rootView;
    /**
     * Built during field initialization, before onCreate has set activity or dataManager.
     */
    private View.OnClickListener menuClickListener = new EventListMenuClickListener(this);
    AdView adView;

    /**
     * The same instance is registered in onCreate and unregistered in onDestroy, so it must not be
     * replaced in between.
     */
    private BroadcastReceiver reloadReceiver = new EventListBroadcastReceiver(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = AppSettings.getInstance();
        // The cast throws ClassCastException unless the host is a MainActivity; onDestroy and
        // reloadScores rely on this stored reference.
        activity = (MainActivity)getActivity();

        // Only these seven actions reach reloadReceiver; a new broadcast action has to be added
        // here to be delivered.
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_ACTION_RELOAD_SCORES");
        filter.addAction("BROADCAST_ACTION_REDRAW_SCORES");
        filter.addAction("BROADCAST_ACTION_FAVORITE_LEAGUE");
        filter.addAction("BROADCAST_ACTION_UNFAVORITE_LEAGUE");
        filter.addAction("BROADCAST_ACTION_FAVORITE_TEAM");
        filter.addAction("BROADCAST_ACTION_UNFAVORITE_TEAM");
        filter.addAction("BROADCAST_ACTION_RELOAD_SIDE_MENU");
        // Registered for the fragment's whole life rather than its view's, so broadcasts can
        // arrive while no view exists.
        LocalBroadcastManager.getInstance(activity).registerReceiver(reloadReceiver, filter);

        // Without this the fragment never receives onOptionsItemSelected for the home button.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume(){
        super.onResume();
        // onResume can run before onCreateView has set renleLin, so the null check is needed.
        if (renleLin != null){
            renleLin.updateTabVisibility();
        }
        // The first showing loads the scores; later ones keep what was loaded until a reload.
        if (!loaded) {
            reloadScores();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(reloadReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragmenteventlist, container, false);

        pagerAdapter = new EventPagerAdapter(activity, lib.sports.live.scores.core.AppState.getInstance());
        viewPager = (ViewPager)rootView.findViewById(R.id.horizontalViewPager);
        viewPager.setAdapter(pagerAdapter);
        // Restores the page saved in AppSettings; the same value chooses which page reloadScores
        // loads.
        viewPager.setCurrentItem(dataManager.currentPage);
        viewPager.setPageTransformer(true, new DepthPageTransformer());

        renleLin = (EventListRenleLin)rootView.findViewById(R.id.eventListRenleLin);
        // Tab clicks go to menuClickListener and league clicks to slidingClickListener; teams and
        // the user view are set up from the activity alone.
        renleLin.setVisibility(View.VISIBLE);
        renleLin.setMaterialMenuDrawable(activity.getMaterialMenuDrawable());
        renleLin.setBackgroundView((RenleLinBackgroundView)rootView.findViewById(R.id.eventListRenleLinBackgroundView));
        renleLin.setupUserView(activity);
        renleLin.setupTabs(menuClickListener);
        renleLin.setupTeams(activity);
        renleLin.setupLeagues(activity, slidingClickListener);

        tabStrip = (PagerSlidingTabStrip)rootView.findViewById(R.id.titlePageIndicator);
        // The page listener is set on the tab strip, not the pager, after binding, so page changes
        // reach pageChangeListener through the strip.
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(pageChangeListener);
        adView = (AdView)rootView.findViewById(R.id.adView);
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home toggles the side layer and returns true even when renleLin is null, so the event is
        // always consumed.
        if (item.getItemId() == android.R.id.home) {
        	if (renleLin != null){
        		if (renleLin.isOpened()){
        			renleLin.closeLayer(true);
        		}else{
                    renleLin.openLayer(true);
        		}
        	}
            return true;
        }
        return false;
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new EventListPageChangeListener(this);

    /**
     * Returns true only when it actually closed an open layer, so a caller can fall back to its
     * own handling otherwise.
     */
    public boolean closeSlidingMenuIfOpen(){
    	if (renleLin != null && renleLin.isOpened()) {
            renleLin.closeLayer(true);
            return true;
        }
    	return false;
    }


    View.OnClickListener contentClickListener = new EventListContentClickListener(this);

    View.OnClickListener slidingClickListener = new EventListSlidingClickListener(this);

    View.OnCreateContextMenuListener contextMenuListener = new EventListContextMenuListener(this);
    /**
     * Shows the activity's progress indicator before the loader thread starts; the result arrives
     * later on refreshHandler, which already exists because field initializers run at
     * construction.
     */
    final void reloadScores() {
        activity.showProgress(true);
        new EventDetailLoader(refreshHandler, dataManager.currentPage).start();
    }

    private Handler refreshHandler = new EventListRefreshHandler(this);

    Handler uiHandler = new EventListUiHandler(this);
}
