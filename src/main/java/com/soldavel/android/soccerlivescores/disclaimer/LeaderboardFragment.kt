/*
 * Shows a prediction leaderboard as two swipeable pages, top predictions and top points, under a
 * toolbar, a tab strip and an ad banner. onCreate stores the host activity and the AppState
 * singleton, and onCreateView then builds both pages. Each page gets its own LeaderboardAdapter
 * and an observer on an activity-scoped view model, and the observer switches between the
 * progress, empty and list views when data arrives. Selecting a page, or resuming, calls a show
 * method that reloads only when the view model asks for it and logs analytics. pageViews holds
 * predictions at index 0 and points at index 1, and both show methods rely on that order.
 */
package com.soldavel.android.soccerlivescores.disclaimer

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.soldavel.android.soccerlivescores.R
import com.soldavel.android.soccerlivescores.activities.UserProfileActivity
import com.soldavel.android.soccerlivescores.adapters.PageAdapter
import com.soldavel.android.soccerlivescores.fragments.MoreFragment
import com.soldavel.android.soccerlivescores.fragments.UserProfileFragment
import com.soldavel.android.soccerlivescores.leaderboard.LeaderboardAdapter
import com.soldavel.android.soccerlivescores.leaderboard.LeaderboardListener
import com.soldavel.android.soccerlivescores.network.AdsUtils
import com.soldavel.android.soccerlivescores.network.NavigationDrawerHelper
import com.soldavel.android.soccerlivescores.analytics.Analytics
import com.soldavel.android.soccerlivescores.util.AnalyticsTracker
import com.soldavel.android.soccerlivescores.viewModel.TopPointsViewModel
import com.soldavel.android.soccerlivescores.viewModel.TopPredictionsViewModel
import com.soldavel.android.soccerlivescores.viewmodel.ViewModelUtils
import com.soldavel.android.soccerlivescores.views.adBanner.AdBannerView
import com.soldavel.android.soccerlivescores.views.dialogs.LoginRequiredDialog
import com.soldavel.android.soccerlivescores.views.tab.PagerSlidingTabStrip
import com.soldavel.android.soccerlivescores.views.viewpager.PageTransformer
import com.taltator.addapptr.AATKit
import lib.sports.live.scores.core.AppState

/**
 * Acts as the LeaderboardListener for both adapters, so a tapped row from either page reaches
 * openUserProfile.
 */
class LeaderboardFragment : Fragment(), LeaderboardListener {
    /**
     * Created empty in onCreate and refilled in onCreateView; it is null before onCreate, so the
     * !! accesses assume onCreate has run.
     */
    private var pageViews: ArrayList<View>? = null
    // Getter renamed so it does not clash with Fragment.getActivity()
    @get:JvmName("getHostActivity")
    lateinit var activity: FragmentActivity
    private lateinit var adBannerView: AdBannerView
    /**
     * Only ever holds the login-required dialog, so onPause can cancel it if it is still showing.
     */
    private var dialog: AlertDialog? = null
    private var model: AppState? = null
    private var rootView: View? = null
    lateinit var tabPageIndicator: PagerSlidingTabStrip
    private var toolbar: Toolbar? = null
    private lateinit var viewModelPoints: TopPointsViewModel
    private lateinit var viewModelPredictions: TopPredictionsViewModel

    /**
     * Page 0 maps to predictions and any other index to points; the isAdded check skips the work
     * while detached, because getString in the show methods needs an attached fragment.
     */
    private val pageChangeListener: ViewPager.SimpleOnPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(pageIndex: Int) {
            if (isAdded) {
                if (pageIndex == 0) {
                    showPredictionsTab()
                } else {
                    showPointsTab()
                }
            }
        }
    }

    private fun showPointsTab() {
        // Hides the no-data notice, header and list and shows the progress bar (0 is VISIBLE, 8 is
        // GONE) before loading; the points observer undoes this when the result arrives.
        if (viewModelPoints.needsRefresh()) {
            pageViews!![1].findViewById<RelativeLayout>(R.id.dataLoadProgressBarPoints).visibility = 0
            pageViews!![1].findViewById<RelativeLayout>(R.id.notificationNoDataPoints).visibility = 8
            pageViews!![1].findViewById<LinearLayout>(R.id.listHeaderPoints).visibility = 8
            pageViews!![1].findViewById<ListView>(R.id.listViewPoints).visibility = 8
            viewModelPoints.loadLeaderboard()
        }
        // Drops the reference without dismissing, so a login dialog opened before a page change is
        // no longer cancelled by onPause.
        dialog = null
        // Both pages report the same screen name and event, so analytics does not tell the tabs
        // apart.
        Analytics.trackScreen(activity, "PredictionLeaderboard")
        AnalyticsTracker.trackEvent(activity, "Prediction Leaderboard", "Top users")
        AdsUtils.setTitle(activity, getString(R.string.navigation_prediction_leaderboard))
    }

    private fun showPredictionsTab() {
        // Same steps as showPointsTab, applied to page 0 and the predictions view model.
        if (viewModelPredictions.needsRefresh()) {
            pageViews!![0].findViewById<RelativeLayout>(R.id.dataLoadProgressBarPredictions).visibility = 0
            pageViews!![0].findViewById<RelativeLayout>(R.id.notificationNoDataPredictions).visibility = 8
            pageViews!![0].findViewById<LinearLayout>(R.id.listHeaderPredictions).visibility = 8
            pageViews!![0].findViewById<ListView>(R.id.listViewPredictions).visibility = 8
            viewModelPredictions.loadLeaderboard()
        }
        dialog = null
        Analytics.trackScreen(activity, "PredictionLeaderboard")
        AnalyticsTracker.trackEvent(activity, "Prediction Leaderboard", "Top users")
        AdsUtils.setTitle(activity, getString(R.string.navigation_prediction_leaderboard))
    }

    /**
     * Must run after rootView is inflated, because it looks up the toolbar inside it.
     */
    private fun setupToolbar() {
        toolbar = rootView!!.findViewById(R.id.toolbar)
        toolbar!!.visibility = 0
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(toolbar)
        val drawerArrowDrawable = DrawerArrowDrawable(activity)
        drawerArrowDrawable.direction = 2
        // Progress 1.0 draws the icon fully as an arrow instead of the hamburger shape.
        drawerArrowDrawable.setProgress(1.0f)
        toolbar!!.navigationIcon = drawerArrowDrawable
        // Clears the back stack before replacing the container with a new MoreFragment, so the
        // arrow leads to a fresh More screen.
        toolbar!!.setNavigationOnClickListener { val supportFragmentManager = activity.supportFragmentManager
            val moreFragment = MoreFragment()
            AdsUtils.clearBackStack(supportFragmentManager)
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.replace(R.id.container, moreFragment)
            beginTransaction.commit() }
        // Left blank here; onResume fills in the title.
        toolbar!!.title = ""
        toolbar!!.subtitle = ""
    }

    override fun openUserProfile(userIdHash: String, userName: String) {
        val model = AppState.getInstance()
        // An empty user id counts as not logged in, so a login prompt is shown instead of a
        // profile.
        if (model.user.id.isEmpty()) {
            val loginRequiredDialog = LoginRequiredDialog.buildLoginRequiredDialog(activity)
            loginRequiredDialog.show()
            dialog = loginRequiredDialog
        } else if (model.largeScreen) {
            UserProfileFragment.openUserProfileFragment(activity.supportFragmentManager, R.id.more_fragment_container, userIdHash, userName, true, false)
        } else {
            val intent = Intent(activity, UserProfileActivity::class.java)
            intent.putExtra("INTENT_EXTRA_USER_HASH", userIdHash)
            intent.putExtra("INTENT_EXTRA_USER_NAME", userName)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Throws ClassCastException unless the host is an AppCompatActivity, which setupToolbar
        // also needs.
        activity = getActivity() as AppCompatActivity
        pageViews = ArrayList()
        model = AppState.getInstance()
    }

    @SuppressLint("ResourceType")
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        rootView = inflater.inflate(R.layout.scaffold_fragment, viewGroup, false)
        setupToolbar()
        val model = AppState.getInstance()
        // Sets up the drawer toggle only when AppState says it is not set yet.
        if (!model.drawerToggleSet) {
            NavigationDrawerHelper.setUpDrawerToggle(activity as AppCompatActivity?, toolbar)
        }
        adBannerView = rootView!!.findViewById(R.id.adBannerView)
        tabPageIndicator = rootView!!.findViewById(R.id.page_page_strip)
        // Scoped to the activity, so loaded leaderboard data outlives this fragment's view and is
        // shared with any other fragment in the same activity.
        viewModelPredictions = ViewModelProviders.of(activity).get(TopPredictionsViewModel::class.java)
        val topPredictionView = inflater.inflate(R.layout.list_page_leaderboard_predictions, viewGroup, false)
        // Uses the layout id as the view id, which needs the ResourceType lint suppression above.
        topPredictionView.setId(R.layout.list_page_leaderboard_predictions)
        topPredictionView.setTag(R.id.homeTab, getString(R.string.navigation_leaderboard_predictions))
        val listView = topPredictionView.findViewById<ListView>(R.id.listViewPredictions)
        val leaderboardAdapter = LeaderboardAdapter()
        leaderboardAdapter.setListener((this as LeaderboardListener))
        listView.adapter = leaderboardAdapter
        // pageViews lives as long as the fragment, so without this a view recreated after
        // onDestroyView would append more pages after the old ones.
        pageViews!!.clear()
        pageViews!!.add(topPredictionView)
        // The progress bar starts visible until the first emission reaches the observer below.
        topPredictionView.findViewById<RelativeLayout>(R.id.dataLoadProgressBarPredictions).visibility = 0
        // On each emission, hides the progress bar and shows either the no-data notice or the
        // header and list. Items are replaced in both cases, so an empty result also clears old
        // rows.
        ViewModelUtils.observe(viewModelPredictions.leaderboard, this) { value ->
            topPredictionView.findViewById<RelativeLayout>(R.id.dataLoadProgressBarPredictions).visibility = 8
            if (value.users.isEmpty()) {
                topPredictionView.findViewById<RelativeLayout>(R.id.notificationNoDataPredictions).visibility = 0
                topPredictionView.findViewById<LinearLayout>(R.id.listHeaderPredictions).visibility = 8
                topPredictionView.findViewById<ListView>(R.id.listViewPredictions).visibility = 8
            } else {
                topPredictionView.findViewById<RelativeLayout>(R.id.notificationNoDataPredictions).visibility = 8
                topPredictionView.findViewById<LinearLayout>(R.id.listHeaderPredictions).visibility = 0
                topPredictionView.findViewById<ListView>(R.id.listViewPredictions).visibility = 0
            }
            leaderboardAdapter.setItems(value.users)
            leaderboardAdapter.notifyDataSetChanged()
        }
        // Mirrors the predictions setup for page 1, with its own adapter and observer.
        viewModelPoints = ViewModelProviders.of(activity).get(TopPointsViewModel::class.java)
        val topPointsView = inflater.inflate(R.layout.list_page_leaderboard_points, viewGroup, false)
        topPointsView.setId(R.layout.list_page_leaderboard_points)
        topPointsView.setTag(R.id.homeTab, getString(R.string.navigation_leaderboard_points_title))
        val listView2 = topPointsView.findViewById<ListView>(R.id.listViewPoints)
        val leaderboardAdapter2 = LeaderboardAdapter()
        leaderboardAdapter2.setListener((this as LeaderboardListener))
        listView2.adapter = leaderboardAdapter2
        pageViews!!.add(topPointsView)
        topPointsView.findViewById<RelativeLayout>(R.id.dataLoadProgressBarPoints).visibility = 0
        ViewModelUtils.observe(viewModelPoints.leaderboard, this) { value ->
            topPointsView.findViewById<RelativeLayout>(R.id.dataLoadProgressBarPoints).visibility = 8
            if (value.users.isEmpty()) {
                topPointsView.findViewById<RelativeLayout>(R.id.notificationNoDataPoints).visibility = 0
                topPointsView.findViewById<LinearLayout>(R.id.listHeaderPoints).visibility = 8
                topPointsView.findViewById<ListView>(R.id.listViewPoints).visibility = 8
            } else {
                topPointsView.findViewById<RelativeLayout>(R.id.notificationNoDataPoints).visibility = 8
                topPointsView.findViewById<LinearLayout>(R.id.listHeaderPoints).visibility = 0
                topPointsView.findViewById<ListView>(R.id.listViewPoints).visibility = 0
            }
            leaderboardAdapter2.setItems(value.users)
            leaderboardAdapter2.notifyDataSetChanged()
        }
        val viewPager = rootView!!.findViewById<ViewPager>(R.id.page_viewpager)
        // The adapter takes pageViews in insertion order, which matches the index mapping in
        // pageChangeListener.
        viewPager.adapter = PageAdapter(pageViews!!)
        viewPager.setPageTransformer(true, PageTransformer())
        val pagerSlidingTabStrip = tabPageIndicator
        pagerSlidingTabStrip.setViewPager(viewPager)
        // The listener is set on the tab strip, not on the ViewPager directly.
        pagerSlidingTabStrip.setOnPageChangeListener(pageChangeListener)
        val viewStatusBar = rootView!!.findViewById<View>(R.id.dfpBottomSpace)
        // The bottom spacer is hidden on large screens and shown on all others.
        if (model.largeScreen) {
            viewStatusBar.visibility = 8
        } else {
            viewStatusBar.visibility = 0
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Pauses banner refresh and AATKit with the fragment, then cancels any showing login dialog so
     * it does not stay up while paused.
     */
    override fun onPause() {
        super.onPause()
        pauseAdRefresh()
        adBannerView.onPause()
        AATKit.onActivityPause(getActivity())
        val alertDialog = dialog
        if (alertDialog != null && alertDialog.isShowing) {
            alertDialog.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets the title that setupToolbar left blank.
        toolbar!!.title = getString(R.string.navigation_prediction_leaderboard)
        AATKit.onActivityResume(getActivity())
        adBannerView.onResume()
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE.
        val isLandscape = resources.configuration.orientation == 2
        // A large screen in portrait pauses ad refresh, and every other case resumes it; for
        // example, a tablet held upright pauses while a phone in either orientation resumes.
        if (model!!.largeScreen && !isLandscape) {
            pauseAdRefresh()
        } else {
            resumeAdRefresh()
        }
        // Always refreshes the predictions page on resume, even if the points page is the one
        // showing.
        showPredictionsTab()
    }

    /**
     * Thin wrapper that forwards to the banner; onPause and onResume choose when it runs.
     */
    protected fun pauseAdRefresh() {
        adBannerView.pauseRefresh()
    }

    protected fun resumeAdRefresh() {
        adBannerView.resumeRefresh()
    }
}
