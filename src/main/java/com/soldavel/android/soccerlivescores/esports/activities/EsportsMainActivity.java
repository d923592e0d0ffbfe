/*
 * onCreate sets the layout, turns on date loading in AppState, creates the SignInHelper and shows
 * the content pane on large screens. It then builds a three-page ViewPager with a tab strip.
 * Lifecycle callbacks registered before the pager make the resumed page's first Toolbar the action
 * bar; the pager resumes only the current page, so this follows the page shown. The pages open
 * login, registration, social sign-in and the remove-ads purchase through this activity, and
 * onDestroy releases the sign-in and subscription objects.
 */
package com.soldavel.android.soccerlivescores.esports.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.ApplicationBaseActivity;
import com.soldavel.android.soccerlivescores.activities.MailLoginActivity;
import com.soldavel.android.soccerlivescores.activities.UserLoginActivity;
import com.soldavel.android.soccerlivescores.billing.SubscriptionManager;
import com.soldavel.android.soccerlivescores.esports.tab.EsportsPagerSlidingTabStrip;
import com.soldavel.android.soccerlivescores.fragments.LoginFragment;
import com.soldavel.android.soccerlivescores.fragments.LoginFragment2;
import com.soldavel.android.soccerlivescores.fragments.ScoresFragment;
import com.soldavel.android.soccerlivescores.menu.EsportsMenuFragment;
import com.soldavel.android.soccerlivescores.menu.TrendsFragment;
import com.soldavel.android.soccerlivescores.network.SignInHelper;
import com.soldavel.android.soccerlivescores.views.dialogs.SubscriptionsDialog;

import lib.sports.live.scores.core.AppState;

/**
 * The main screen of the esports mode ("More" and the drawer switch the theme preference
 * isThemeFootballOn to "false" and open it): three pages under the esports tab strip, the scores
 * (with the esports games of the day, DetailLoadTask), the news feed (TrendsFragment) and the esports
 * "More" menu (EsportsMenuFragment), which also leads back to football. The page shown is the one
 * resumed, and its toolbar is the action bar. On tablets the profile, chat and login open in the
 * content pane beside the pages.
 */
public class EsportsMainActivity extends ApplicationBaseActivity {
    /**
     * The page order used by PageAdapter and the tab strip; PAGE_SCORES is also the page that back
     * returns to.
     */
    private static final int PAGE_SCORES = 0;
    private static final int PAGE_NEWS = 1;
    private static final int PAGE_MORE = 2;

    private ViewPager viewPager;
    private SignInHelper signInHelper;
    private SubscriptionManager subscriptionManager;
    /**
     * A new dialog is built on every openRemoveAds and dismissed in onDestroy.
     */
    private SubscriptionsDialog subscriptionsDialog;

    /** The page resumed is the page shown: its toolbar becomes the action bar for its menu. */
    private final FragmentManager.FragmentLifecycleCallbacks pageCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull final Fragment fragment) {
            // Only fragments whose view sits directly in the pager are pages; fragments in the
            // content pane never take over the action bar.
            if (fragment.getView() != null && fragment.getView().getParent() == viewPager) {
                // Posted: the pages built with it set their own toolbars while they are created.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again when the post runs, since the user may have swiped to
                        // another page meanwhile. A page without a Toolbar leaves the action bar
                        // as it is.
                        Toolbar toolbar = fragment.isResumed() ? findToolbar(fragment.getView()) : null;
                        if (toolbar != null) {
                            setSupportActionBar(toolbar);
                        }
                    }
                });
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.esports_main_activity);
        // the scores of the esports mode load the esports games of their days too (DetailLoadTask)
        AppState.getInstance().setLoadDates(true);
        // a login tells the menu itself (BROADCAST_ACTION_LOGIN), so no callback is needed here
        signInHelper = new SignInHelper(this, AppState.getInstance(), null);

        // On phones the pane stays hidden; showLogin and showRegistration open separate activities
        // there instead.
        if (AppState.getInstance().largeScreen) {
            findViewById(R.id.layout_main_content_fragment_container).setVisibility(View.VISIBLE);
        }

        // Registered before the adapter is set, so the first page's resume is seen. false means
        // fragments nested inside pages are not reported.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(pageCallbacks, false);
        viewPager = findViewById(R.id.esports_view_pager);
        // A limit of 2 keeps all three pages created, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager()));
        EsportsPagerSlidingTabStrip tabStrip = findViewById(R.id.esports_tab_strip);
        tabStrip.setViewPager(viewPager);
    }

    @Override
    public void onDestroy() {
        // The callbacks are removed first, then the dialogs and the subscription connection are
        // released before the base class destroys the activity.
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(pageCallbacks);
        if (subscriptionsDialog != null) {
            subscriptionsDialog.dismissDialog();
        }
        if (subscriptionManager != null) {
            subscriptionManager.disconnect();
        }
        if (signInHelper != null) {
            signInHelper.dismissDialogs();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to SignInHelper as well, after the base class.
        signInHelper.onActivityResult(requestCode, resultCode, data);
    }

    /** Back closes what the content pane shows, then returns to the scores, then leaves. */
    @Override
    public void onBackPressed() {
        // Example: on the news page with nothing in the pane, back switches to scores. A second
        // back, now on scores, reaches super and leaves.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && viewPager.getCurrentItem() != PAGE_SCORES) {
            viewPager.setCurrentItem(PAGE_SCORES);
            return;
        }
        super.onBackPressed();
    }

    /** The news page's back arrow sends the back key without an event: it is a back press. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key with a null event is taken here; every other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event == null) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** The login choices: on tablets in the content pane, on phones on their own screen. */
    public void showLogin() {
        if (AppState.getInstance().largeScreen) {
            LoginFragment.addLoginFragment(getSupportFragmentManager(), R.id.layout_main_content_fragment_container, true);
        } else {
            startActivity(new Intent(this, UserLoginActivity.class));
        }
    }

    /** The e-mail form, where a new address registers. */
    public void showRegistration() {
        if (AppState.getInstance().largeScreen) {
            // Put on the back stack under "LOGIN_BS_TAG", so the stack is not empty while the form
            // shows; back then closes the form before onBackPressed switches pages.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_main_content_fragment_container, new LoginFragment2())
                    .addToBackStack("LOGIN_BS_TAG")
                    .commit();
        } else {
            startActivity(new Intent(this, MailLoginActivity.class));
        }
    }

    public void startFacebookLogin() {
        signInHelper.showFacebookLogin();
    }

    public void startGoogleLogin() {
        signInHelper.launchGoogleSignIn();
    }

    /** The remove-ads purchase: the subscriptions to choose from. */
    public void openRemoveAds() {
        // The subscription connection is made once and reused by later dialogs until onDestroy.
        if (subscriptionManager == null) {
            subscriptionManager = new SubscriptionManager(this);
        }
        subscriptionsDialog = new SubscriptionsDialog(this, subscriptionManager);
        subscriptionsDialog.show();
    }

    /**
     * Searches the view tree depth-first and returns the first Toolbar it meets, or null when the
     * page has none.
     */
    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar toolbar = findToolbar(group.getChildAt(i));
                if (toolbar != null) {
                    return toolbar;
                }
            }
        }
        return null;
    }

    private class PageAdapter extends FragmentPagerAdapter {
        PageAdapter(FragmentManager fragmentManager) {
            // Only the page shown is resumed, which pageCallbacks relies on to pick the toolbar.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            // Must match the PAGE_ constants; any other position falls to the scores page in
            // getItem and getPageTitle.
            return 3;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment each time; FragmentPagerAdapter asks only when it holds none
            // for the position.
            switch (position) {
                case PAGE_NEWS:
                    return new TrendsFragment();
                case PAGE_MORE:
                    return new EsportsMenuFragment();
                default:
                    return new ScoresFragment();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case PAGE_NEWS:
                    return getString(R.string.string_trends);
                case PAGE_MORE:
                    return getString(R.string.menu_more);
                default:
                    return getString(R.string.string_scores);
            }
        }
    }
}
