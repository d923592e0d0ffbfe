/*
 * Shows one user's profile screen and forwards the user's actions on it to a UserProfilePresenter,
 * which in turn drives the screen through the UserProfileView methods implemented here. The screen
 * has a collapsing header with the name, avatar, country, level and stats, and a four-page pager:
 * an overview page with two editable grids, badges and last-seen time, then predictions, following
 * and followers. openUserProfileFragment puts the user hash and name into arguments, onCreate
 * reads them, and onCreateView binds every view field; the view methods touch those fields, so
 * they can only run after onCreateView. Navigation either pushes a fragment into
 * root_fragment_container when AppState reports a large screen, or starts an activity. The
 * AppState singleton is shared, two sets make each analytics event fire at most once per instance,
 * and the header's scroll range is cached from the first offset callback.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.EventDetailActivity;
import com.soldavel.android.soccerlivescores.activities.LeagueDetailActivity;
import com.soldavel.android.soccerlivescores.activities.MainActivity;
import com.soldavel.android.soccerlivescores.activities.PlayerProfileActivity;
import com.soldavel.android.soccerlivescores.activities.TeamProfileActivity;
import com.soldavel.android.soccerlivescores.activities.UserProfileActivity;
import com.soldavel.android.soccerlivescores.adapters.AchievementAdapter;
import com.soldavel.android.soccerlivescores.adapters.PageAdapter;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.analytics.AnalyticsParams;
import com.soldavel.android.soccerlivescores.data.repository.UserRepository;
import com.soldavel.android.soccerlivescores.util.AnalyticsTracker;
import com.soldavel.android.soccerlivescores.util.IntentKeys;
import com.soldavel.android.soccerlivescores.listeners.ThrottledClickListener;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.utils.FragmentUtils;
import com.soldavel.android.soccerlivescores.network.NavigationDrawerHelper;
import com.soldavel.android.soccerlivescores.network.RelativeTime;
import com.soldavel.android.soccerlivescores.views.EditableFavoritePlayersGridView;
import com.soldavel.android.soccerlivescores.views.EditableFavoriteTeamsGridView;
import com.soldavel.android.soccerlivescores.views.EditableGridView;
import com.soldavel.android.soccerlivescores.views.FlagImageLoader;
import com.soldavel.android.soccerlivescores.views.FollowingUsersView;
import com.soldavel.android.soccerlivescores.views.GridRecyclerView;
import com.soldavel.android.soccerlivescores.views.ImageLoaderUtils;
import com.soldavel.android.soccerlivescores.views.dialogs.LoadingDialog;
import com.soldavel.android.soccerlivescores.views.dialogs.PhotoPickerDialog;
import com.soldavel.android.soccerlivescores.views.userPredictions.UserPredictionsView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Category;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.FavoritePlayer;
import lib.sports.live.scores.core.model.FavoriteTeam;
import lib.sports.live.scores.core.model.FollowingUser;
import lib.sports.live.scores.core.model.League;
import app.profile.presenter.UserProfilePresenter;
import app.client.mobile.core.view.UserProfileView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The presenter field used throughout is not declared here, so it comes from
 * BasePresenterFragment; it is built by createPresenter and receives the hash and name in
 * onPresenterReady.
 */
public class UserProfileFragment extends BasePresenterFragment<UserProfileView, UserProfilePresenter> implements UserProfileView {

    /**
     * Both start as empty strings and keep those values when the fragment has no arguments, so
     * onResume can call equals on userHash and analytics always get a value.
     */
    private String userHash = "";
    private String userName = "";
    private boolean useDarkTheme = true;
    /**
     * Shared singleton: this class resets profileUpdated in onCreate, compares user.id in onResume
     * and reads largeScreen to choose between fragments and activities.
     */
    private AppState appState3;
    /**
     * Captured in onCreate and used as the Context for strings, dialogs, image loading and
     * navigation; it stays null until onCreate has run.
     */
    private FragmentActivity activity;
    /**
     * Total header scroll range in pixels, read on the first offset callback; while it is 0 it is
     * read again on the next callback, and it also serves as the bottom padding when editing ends.
     */
    private int appBarScrollRange = 0;
    /**
     * Despite its name, this set only records the tokens passed to trackTabOnce (tab positions 0
     * to 3), so each tab event is sent once per fragment instance.
     */
    private Set<Integer> followingIds = new HashSet<>();
    /**
     * Despite its name, this set only records the tokens passed to trackScreenOnce: tab positions
     * 0 to 3 plus 1000 for the profile view itself.
     */
    private Set<Integer> followersIds = new HashSet<>();
    /**
     * True when the fragment sits in root_fragment_container; openLogin then clears the back stack
     * after the logout broadcast.
     */
    private boolean isRootChild = false;
    /**
     * Mirrors the last setEditing argument; while true, header offset changes no longer alter the
     * pages' bottom padding.
     */
    private boolean toolbarCollapsed = false;
    private View rootView;
    /**
     * The first pager page, inflated apart from rootView; the fields from noContentView to
     * lastSeenText below are found inside it.
     */
    private View pagerPage;
    private View loadingView;
    private View noContentView;
    private View contentContainer;
    private View contentView;
    private View errorView;
    private View loginButtonView;
    private View statusBar;
    private TextView errorText;
    private TextView titleText;
    private View retryView;
    private Toolbar toolbar;
    /**
     * Toolbar items filled in by setupToolbar. Names and actions do not match: shareItem runs
     * cancelEdit and reportItem runs saveProfile, while blockItem has no click case at all.
     */
    private MenuItem blockItem;
    private MenuItem editItem;
    private MenuItem shareItem;
    private MenuItem settingsItem;
    private MenuItem reportItem;
    private MenuItem followItem;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ImageView countryFlag;
    private ImageView avatarImage;
    private ImageView editPhotoButton;
    private EditText nameEdit;
    private TextView teamNameText;
    private TextView goalsText;
    private TextView statusView;
    private TextView positionText;
    private TextView lossesText;
    private TextView drawsText;
    private TextView countryText;

    /**
     * Shows the badge codes from showBadges in predictionsGrid on the overview page.
     */
    private AchievementAdapter predictionsAdapter;
    private EditableFavoriteTeamsGridView favoriteTeamsGrid;
    private EditableFavoritePlayersGridView favoritePlayersGrid;
    private FollowingUsersView followingView;
    private FollowingUsersView followersView;
    private UserPredictionsView predictionsView;
    private CollapsingToolbarLayout collapsingToolbar;
    private GridRecyclerView predictionsGrid;
    private TextView emptyText;
    private TextView lastSeenLabel;
    private TextView lastSeenText;
    private AlertDialog alertDialog;
    /**
     * A new dialog is created on each showSavingProgress call; dismissDialog and onPause close the
     * latest one.
     */
    private LoadingDialog progressDialog;
    /**
     * Created once in onCreate; it receives every activity result and is closed in onPause.
     */
    private PhotoPickerDialog photoPickerDialog;
    /** The user's level as the presenter last showed it (showStatus); showStats draws it. */
    private int userStatus;

    /**
     * The argument keys are the same ones onCreate reads. The back stack is cleared before the new
     * transaction when clearBackStack is set. Both branches replace whatever is in containerResId,
     * and addToBackStack only decides whether Back returns to it.
     */
    public static void openUserProfileFragment(FragmentManager fragmentManager, int containerResId, String userHash, String userName, boolean addToBackStack, boolean clearBackStack) {
        Bundle args = new Bundle();
        args.putString("INTENT_EXTRA_USER_HASH", userHash);
        args.putString("INTENT_EXTRA_USER_NAME", userName);
        Fragment fragment = new UserProfileFragment();
        fragment.setArguments(args);
        if (clearBackStack) {
            FragmentUtils.clearBackStack(fragmentManager);
        }
        if (addToBackStack) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(containerResId, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(containerResId, fragment);
            transaction.commit();
        }
    }

    /**
     * The overview page is padded only while its content container is visible, but the other three
     * pages are always padded. Callers pass the part of the header still able to scroll away: with
     * a range of 300 and an offset of -100, the padding is 200.
     */
    private void applyBottomPadding(int bottomPadding) {
        if (contentContainer.getVisibility() == View.VISIBLE) {
            pagerPage.setPadding(pagerPage.getPaddingLeft(), pagerPage.getPaddingTop(), pagerPage.getPaddingRight(), bottomPadding);
        }
        predictionsView.setBottomPadding(bottomPadding);
        followingView.setBottomPadding(bottomPadding);
        followersView.setBottomPadding(bottomPadding);
    }

    @Override
    public UserProfilePresenter createPresenter() {
        // Each call builds a fresh presenter over a fresh repository.
        return new UserProfilePresenter(new UserRepository());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the picker when it exists; this class does not check requestCode or
        // resultCode itself.
        if (photoPickerDialog != null)
            photoPickerDialog.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainPresenter(false);
        appState3 = AppState.getInstance();
        activity = getActivity();
        // Reset each time a profile fragment is created.
        appState3.profileUpdated = false;

        // Arguments exist only when the fragment comes from openUserProfileFragment; otherwise the
        // hash and name stay empty.
        if (getArguments() != null) {
            userHash = getArguments().getString("INTENT_EXTRA_USER_HASH");
            userName = getArguments().getString("INTENT_EXTRA_USER_NAME");
        }

        // Read once here and used later for the plain last-seen text colour; onCreateView reads
        // the preference again for the background.
        useDarkTheme = AppPreferences.isDarkTheme(activity);

        // The picker's callbacks go straight to the presenter: removing a picture clears the
        // pending one, and a ready picture sets its file path and uri as pending.
        photoPickerDialog = new PhotoPickerDialog(this, new PhotoPickerDialog.PhotoCallback() {
            @Override
            public void onRemovePhoto() {
                presenter.clearPendingProfile();
            }

            @Override
            public void onPhotoReady(String filePath, String uri) {
                presenter.setPendingProfile(filePath, uri);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container, as a fragment's onCreateView expects.
        rootView = inflater.inflate(R.layout.fragment_user_profile, container, false);
        // Must follow the inflate, because setupToolbar finds the toolbar inside rootView and
        // fills in the six menu item fields.
        setupToolbar();

        CoordinatorLayout rootLayout = rootView.findViewById(R.id.rootFrameLayout);

        if (!AppPreferences.isDarkTheme(getContext())) {
            rootLayout.setBackgroundColor(activity.getBaseContext().getResources().getColor(R.color.background_secondary_light));
        } else {
            rootLayout.setBackgroundColor(activity.getBaseContext().getResources().getColor(R.color.background_primary_dark));
        }

        // The drawer toggle is wired only when the host container is the navigation drawer's
        // container.
        if (container.getId() == R.id.drawer_container) {
            NavigationDrawerHelper.setUpDrawerToggle((AppCompatActivity) activity, toolbar);
        }

        isRootChild = container.getId() == R.id.root_fragment_container;

        errorView = rootView.findViewById(R.id.errorView);
        contentView = rootView.findViewById(R.id.contentView);
        loadingView = rootView.findViewById(R.id.loadingView);
        retryView = rootView.findViewById(R.id.retryView);
        errorText = rootView.findViewById(R.id.errorMessage);

        viewPager = rootView.findViewById(R.id.viewPager);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        nameEdit = rootView.findViewById(R.id.nameEdit);
        statusBar = rootView.findViewById(R.id.statusBar);
        goalsText = rootView.findViewById(R.id.goalsText);
        teamNameText = rootView.findViewById(R.id.teamNameText);
        statusView = rootView.findViewById(R.id.statusView);
        positionText = rootView.findViewById(R.id.positionText);
        lossesText = rootView.findViewById(R.id.lossesText);
        drawsText = rootView.findViewById(R.id.drawText);
        editPhotoButton = rootView.findViewById(R.id.editPhotoButton);
        avatarImage = rootView.findViewById(R.id.avatarImage);
        countryText = rootView.findViewById(R.id.countryText);
        countryFlag = rootView.findViewById(R.id.countryFlag);
        loginButtonView = rootView.findViewById(R.id.loginButtonView);

        // Inflated with container only to get layout params, not attached; PageAdapter takes it as
        // page 0.
        pagerPage = inflater.inflate(R.layout.page_user_profile, container, false);
        noContentView = pagerPage.findViewById(R.id.contentEmptyView);
        contentContainer = pagerPage.findViewById(R.id.contentContainer);
        // This errorMessage view belongs to the pager page, not to the error view above;
        // setCurrentUser writes its text.
        titleText = pagerPage.findViewById(R.id.errorMessage);
        favoriteTeamsGrid = pagerPage.findViewById(R.id.myTeams);
        favoritePlayersGrid = pagerPage.findViewById(R.id.myPlayers);
        predictionsGrid = pagerPage.findViewById(R.id.myPredictions);
        emptyText = pagerPage.findViewById(R.id.emptyText);
        lastSeenLabel = pagerPage.findViewById(R.id.lastSeenLabel);
        lastSeenText = pagerPage.findViewById(R.id.lastSeenText);

        // Both changed and deleted items pass the whole current list to presenter.setTags; the
        // default team passed on deletion is not used. A click passes the team's id and name on.
        favoriteTeamsGrid.setEventListener(new EditableGridView.EditableGridListener<FavoriteTeam>() {
            @Override
            public void onItemsChanged(List<FavoriteTeam> data) {
                presenter.setTags(data);
            }

            @Override
            public void onItemClick(FavoriteTeam data) {
                presenter.showTextDialog(data.id, data.name);
            }

            @Override
            public void onItemDeleted(List<FavoriteTeam> data, final FavoriteTeam defaultTeam) {
                presenter.setTags(data);
            }
        });

        // Same pattern as the teams grid, for Category items: any change or deletion sends the
        // full list to setCategories.
        favoritePlayersGrid.setEventListener(new EditableGridView.EditableGridListener<Category>() {
            @Override
            public void onItemsChanged(List<Category> data) {
                presenter.setCategories(data);
            }

            @Override
            public void onItemClick(Category data) {
                presenter.showNameDialog(data.id, data.name);
            }

            @Override
            public void onItemDeleted(List<Category> data, Category defaultItem) {
                presenter.setCategories(data);
            }
        });

        // Page 2 of the pager. A remove click hands the other user's hash to
        // presenter.removePhoto.
        followingView = (FollowingUsersView)inflater.inflate(R.layout.view_following_users, container, false);
        followingView.setEventListener(new FollowingUsersView.EventListener() {
            @Override
            public void onUserClick(FollowingUser followingUser) {
                presenter.showUserProfile(followingUser);
            }

            @Override
            public void onRemoveClick(String otherUserHash) {
                presenter.removePhoto(otherUserHash);
            }
        });

        // Page 3, inflated from view_login_needed and cast to FollowingUsersView. Its remove
        // callback does nothing, so followers cannot be removed from this list.
        followersView = (FollowingUsersView)inflater.inflate(R.layout.view_login_needed, container, false);
        followersView.setEventListener(new FollowingUsersView.EventListener() {
            @Override
            public void onUserClick(FollowingUser followingUser) {
                presenter.showUserProfile(followingUser);
            }

            @Override
            public void onRemoveClick(String otherUserHash) {
            }
        });

        // Page 1. Scrolling to the end asks the presenter for the next page; event and league
        // clicks are forwarded with their model objects.
        predictionsView = (UserPredictionsView)inflater.inflate(R.layout.view_user_predictions, container, false);
        predictionsView.setEventListener(new UserPredictionsView.EventListener() {
            @Override
            public void onEventClick(League league, Event event) {
                presenter.showUserPhotos(league, event);
            }

            @Override
            public void onLoadMore() {
                presenter.loadNextPredictionPage();
            }

            @Override
            public void onLeagueClick(League league) {
                presenter.showAlbum(league);
            }
        });

        predictionsGrid.setHasFixedSize(true);
        // Nested scrolling is turned off so the grid inside the overview page scrolls with its
        // parent instead of driving the collapsing header itself.
        predictionsGrid.setNestedScrollingEnabled(false);
        predictionsAdapter = new AchievementAdapter(activity);
        predictionsGrid.setAdapter(predictionsAdapter);

        avatarImage.setTag(IntentKeys.backgroundExtra);

        // The order of adding sets the page positions that onTabSelected and setTabTitle rely on:
        // 0 overview, 1 predictions, 2 following, 3 followers.
        ArrayList<View> pages = new ArrayList<>();
        pages.add(pagerPage);
        pages.add(predictionsView);
        pages.add(followingView);
        pages.add(followersView);

        viewPager.setAdapter(new PageAdapter(pages));
        // This listener moves the pager when a tab is tapped; the page change listener added later
        // moves the tab when the pager is swiped, keeping both in step.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab can be selected after the fragment is detached; returning early then
                // avoids analytics with a missing activity and presenter calls on a torn-down
                // screen.
                if (!isAdded()) {
                    return;
                }

                // Positions follow the page order above. Tab 0 has no branch because onResume
                // tracks it. Each event fires once per instance, but choosing tab 1 asks for the
                // first prediction page every time.
                if (tab.getPosition() == 2) {
                    trackScreenOnce(2, "tab_user_following");
                    trackTabOnce(2, "Following_Tab");
                } else if (tab.getPosition() == 3) {
                    trackScreenOnce(3, "tab_user_followers");
                    trackTabOnce(3, "Followers_Tab");
                } else if (tab.getPosition() == 1) {
                    trackScreenOnce(1, "tab_user_predictions");
                    trackTabOnce(1, "Prediction_Tab");
                    presenter.loadFirstPredictionPage();
                }
            }
        });

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        collapsingToolbar = rootView.findViewById(R.id.collapsingToolbar);
        AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
        // The lambda's layout argument is the same AppBarLayout, so onAppBarOffsetChanged gets it
        // twice.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) ->
                onAppBarOffsetChanged(appBarLayout, layout, verticalOffset));
        return rootView;
    }

    private void setupToolbar() {
        toolbar = (Toolbar)rootView.findViewById(R.id.toolbarLayout);

        // Progress 1.0 draws the drawable fully as an arrow, not as the drawer's three-line icon.
        DrawerArrowDrawable drawable = new DrawerArrowDrawable(activity);
        drawable.setDirection(2);
        drawable.setProgress(1.0f);
        toolbar.setNavigationIcon(drawable);

        // The Menu is taken before inflateMenu, but it is the same object the toolbar fills, so
        // the findItem calls below find the new items.
        Menu menu = toolbar.getMenu();
        toolbar.inflateMenu(R.menu.menu_profile);

        blockItem = menu.findItem(R.id.action_block_user);
        editItem = menu.findItem(R.id.action_edit);
        shareItem = menu.findItem(R.id.action_share);
        settingsItem = menu.findItem(R.id.action_settings);
        followItem = menu.findItem(R.id.action_follow);
        reportItem = menu.findItem(R.id.action_report);

        // Every menu click goes through onToolbarMenuItemClick, which returns whether the item was
        // handled.
        toolbar.setOnMenuItemClickListener(item -> onToolbarMenuItemClick(item));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });

        // Cleared so nothing shows until updateTitle sets the real title in onResume.
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }

    /**
     * Returns true for the five handled ids. action_settings shows the dialog from
     * showLogoutDialog instead of calling the presenter directly; any other id, including the
     * block item, returns false.
     */
    public boolean onToolbarMenuItemClick(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_settings:
                showLogoutDialog();
                return true;
            case R.id.action_share:
                presenter.cancelEdit();
                return true;
            case R.id.action_edit:
                presenter.startEditing();
                return true;
            case R.id.action_follow:
                presenter.toggleFollowing();
                return true;
            case R.id.action_report:
                presenter.saveProfile();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logged on every resume, unlike the once-only events below.
        Analytics.logScreen(activity, "UserProfile");

        // appState3.user must be set by now, or this line throws. Until showMenu runs, another
        // user's profile gets the user_name_new title.
        boolean isOwnProfile = userHash.equals(appState3.user.id);
        updateTitle(isOwnProfile, false);

        // Token 1000 is kept apart from the tab positions 0 to 3 that share the same set.
        trackScreenOnce(1000, "user_view");
        trackScreenOnce(0, "tab_user_profile");
        trackTabOnce(0, "Overview_Tab");
    }

    @Override
    public void onPause() {
        super.onPause();

        // Closing all three dialogs here keeps none of them showing while the fragment is paused.
        if (photoPickerDialog != null)
            photoPickerDialog.dismissDialog();

        if (progressDialog != null)
            progressDialog.dismiss();

        if (alertDialog != null)
            alertDialog.dismiss();
    }

    /**
     * AnalyticsParams is filled by an instance initializer, which reads userHash and userName at
     * the moment of the call.
     */
    private void trackScreenOnce(Integer token, String name) {
        if (!followersIds.contains(token)) {
            followersIds.add(token);
            Analytics.logEvent(activity, name, new AnalyticsParams() {
                {
                    put("item_id", userHash);
                    put("item_name", userName);
                }
            });
        }
    }

    /**
     * Sends an event in category "User" with the tab's name and the user hash as label, at most
     * once per token.
     */
    private void trackTabOnce(Integer token, String name) {
        if (!followingIds.contains(token)) {
            followingIds.add(token);
            AnalyticsTracker.trackEventWithLabel(activity, "User", name, userHash);
        }
    }

    /**
     * A count of 0 gives the bare name; 12 gives "Followers (12)" when name is "Followers". A
     * missing tab at that position is skipped.
     */
    private void setTabTitle(int position, String name, int index) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);

        if (tab != null) {
            tab.setText(name + (index == 0 ? "" : " (" + index + ")"));
        }
    }

    // textId == -1: no next level to show
    private void setStatusLabels(int text, int textId, int colour, String place) {
        statusView.setText(getString(text));
        statusView.setTextColor(colour);

        positionText.setTextColor(colour);
        goalsText.setTextColor(colour);
        lossesText.setTextColor(colour);
        drawsText.setTextColor(colour);
        statusBar.setBackgroundColor(colour);

        // With -1 the next-level line keeps whatever text it had. Otherwise #number# becomes place
        // and #name# becomes the next level's name, both through replaceAll.
        if (textId != -1) {
            teamNameText.setText(activity.getString(R.string.points_next_level).replaceAll("#number#", place).replaceAll("#name#", getString(textId)));
            teamNameText.setTextColor(colour);
        }
    }

    @Override
    public void showLoadError() {
        // The opposite of resetProfile: content, tabs and pager are hidden, and the error with its
        // retry view is shown.
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);

        errorView.setVisibility(View.VISIBLE);
        errorText.setText(R.string.load_error);
        retryView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAvatarEditVisible(boolean enabled) {
        // The click listener and effect are added only when enabling. Disabling relies on
        // setEnabled alone and leaves the listener in place.
        editPhotoButton.setEnabled(enabled);

        if (enabled) {
            ImageLoaderUtils.addClickEffect(activity, editPhotoButton);

            editPhotoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFirstButtonClick(view);
                }
            });
        }
    }

    @Override
    public void setDescriptionClearVisible(boolean visible) {
        // When shown, a click on this view reaches presenter.clearDescription through
        // onSecondButtonClick.
        if (visible) {
            loginButtonView.setVisibility(View.VISIBLE);
            loginButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSecondButtonClick(view);
                }
            });
        } else {
            loginButtonView.setVisibility(View.GONE);
        }
    }

    @Override
    public void resetProfile() {
        errorView.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);

        contentView.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
    }

    /**
     * Called from showStats, where goals is points, place is correct predictions, wins is accuracy
     * and name is the points needed for the next level. For goals "120" the text is "120 "
     * followed by goals_short, with the first three characters in bold.
     */
    public void bindUserHeader(String goals, String place, String wins, int state, String name) {
        SpannableString pointString = new SpannableString(goals + " " + activity.getString(R.string.goals_short));
        pointString.setSpan(new StyleSpan(Typeface.BOLD), 0, goals.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        goalsText.setText(pointString, TextView.BufferType.SPANNABLE);

        // lossesText shows the place value in the losses_count template, not a loss count.
        lossesText.setText(activity.getString(R.string.losses_count).replaceAll("#number#", place));

        SpannableString winString = new SpannableString(wins + " " + activity.getString(R.string.wins_short));
        winString.setSpan(new StyleSpan(Typeface.BOLD), 0, wins.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        drawsText.setText(winString, TextView.BufferType.SPANNABLE);

        // States 1 to 4 name the next level; 5 has none. Any other value, such as 0 or 6, shows
        // level 0 with colour -1, an ARGB int that is opaque white.
        switch (state) {
            case 1:
                setStatusLabels(R.string.user_level_1, R.string.user_level_2, ThemeColors.level1Color, name);
                break;
            case 2:
                setStatusLabels(R.string.user_level_2, R.string.user_level_3, ThemeColors.level2Color, name);
                break;
            case 3:
                setStatusLabels(R.string.user_level_3, R.string.user_level_4, ThemeColors.level3Color, name);
                break;
            case 4:
                setStatusLabels(R.string.user_level_4, R.string.user_level_5, ThemeColors.level4Color, name);
                break;
            case 5:
                setStatusLabels(R.string.user_level_5, -1, ThemeColors.level5Color, name);
                break;
            default:
                setStatusLabels(R.string.user_level_0, R.string.user_level_1, -1, name);
        }
    }

    /**
     * My profile wins over the name. Another user's name is shown only when isExistingName is
     * true; otherwise user_name_new is shown. setTitle runs only when the title changes.
     */
    public void updateTitle(boolean isMyProfile, boolean isExistingName) {
        String newTitle;

        if (isMyProfile) {
            newTitle = getString(R.string.my_profile);
        } else if (isExistingName) {
            newTitle = userName;
        } else {
            newTitle = getString(R.string.user_name_new);
        }

        if (!toolbar.getTitle().toString().equals(newTitle)) {
            toolbar.setTitle(newTitle);
        }
    }

    public void setBlockVisible(boolean visible) {
        blockItem.setVisible(visible);
    }

    @Override
    public void setFollowButtonVisible(boolean visible) {
        followItem.setVisible(visible);
    }

    /**
     * This "cancel" button is the share item, whose click calls presenter.cancelEdit.
     */
    @Override
    public void setCancelButtonVisible(boolean visible) {
        shareItem.setVisible(visible);
    }

    @Override
    public void setEditButtonVisible(boolean visible) {
        editItem.setVisible(visible);
    }

    /**
     * This "save" button is the report item, whose click calls presenter.saveProfile.
     */
    @Override
    public void setSaveButtonVisible(boolean visible) {
        reportItem.setVisible(visible);
    }

    /**
     * The settings item opens the dialog whose confirm calls presenter.logout.
     */
    @Override
    public void setOwnerMenuVisible(boolean visible) {
        settingsItem.setVisible(visible);
    }

    /**
     * The parameter is true while editing. The flag value 16 leaves out the scroll bit that 19
     * has, so the header stops collapsing during editing; the padding is then 0, and afterwards it
     * becomes the full cached range.
     */
    @Override
    public void setEditing(boolean scrollable) {
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();

        if (scrollable) {
            layoutParams.setScrollFlags(16);
        } else {
            layoutParams.setScrollFlags(19);
        }

        collapsingToolbar.setLayoutParams(layoutParams);
        applyBottomPadding(scrollable ? 0 : appBarScrollRange);
        // Stops onAppBarOffsetChanged from changing the padding while editing.
        toolbarCollapsed = scrollable;
    }

    @Override
    public void setFollowing(boolean isFollowing) {
        if (isFollowing) {
            followItem.setIcon(R.drawable.ic_menu_unfollow);
            followItem.setTitle(getString(R.string.menu_unfollow));
        } else {
            followItem.setIcon(R.drawable.ic_menu_follow);
            followItem.setTitle(getString(R.string.menu_follow));
        }
    }

    /**
     * Only the teams grid; setCategoriesEditVisible and setFollowingEditVisible switch the other
     * two editable views.
     */
    @Override
    public void setTeamsEditVisible(boolean isEdited) {
        favoriteTeamsGrid.setEditMode(isEdited);
    }

    @Override
    public void setFollowingEditVisible(boolean isEdited) {
        followingView.setEditMode(isEdited);
    }

    @Override
    public void setCategoriesEditVisible(boolean isEdited) {
        favoritePlayersGrid.setEditMode(isEdited);
    }

    /**
     * An empty relative string hides both label and value. On one's own profile the value is
     * underlined in the link colour, and a throttled click calls presenter.showDefaultView. For
     * others it is plain, not clickable, and coloured by the theme read in onCreate.
     */
    public void setLastSeen(long lastSeen, boolean own) {
        String relativeStatus = RelativeTime.formatRelative(activity, System.currentTimeMillis(), lastSeen);

        if (relativeStatus.isEmpty()) {
            lastSeenLabel.setVisibility(View.GONE);
            lastSeenText.setVisibility(View.GONE);
        } else {
            if (own) {
                SpannableString content = new SpannableString(relativeStatus);
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                lastSeenText.setText(content);

                lastSeenText.setTextColor(ThemeColors.linkColor);

                lastSeenText.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        presenter.showDefaultView();
                    }
                });
            } else {
                lastSeenText.setText(relativeStatus);
                lastSeenText.setTextColor(useDarkTheme ? ThemeColors.textColorLight : ThemeColors.textColorDark);
                lastSeenText.setOnClickListener(null);
                lastSeenText.setClickable(false);
            }

            lastSeenLabel.setVisibility(View.VISIBLE);
            lastSeenText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the name colour and the empty-list texts; other users' lists share the single
     * empty_result string.
     */
    @Override
    public void setCurrentUser(boolean isOwnProfile) {
        if (isOwnProfile) {
            nameEdit.setTextColor(ThemeColors.highlightColor);
            titleText.setText(activity.getString(R.string.view_my_profile));
            followingView.setNoDataText(activity.getString(R.string.following_empty_own));
            followersView.setNoDataText(activity.getString(R.string.followers_empty_own));
        } else {
            nameEdit.setTextColor(ThemeColors.textColorLight);
            String empty = activity.getString(R.string.empty_result);
            titleText.setText(empty);
            followingView.setNoDataText(empty);
            followersView.setNoDataText(empty);
        }
    }

    /**
     * Also decides whether applyBottomPadding pads the overview page, since that method checks
     * contentContainer.
     */
    public void setContentVisible(boolean isVisible) {
        if (isVisible) {
            noContentView.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
        } else {
            contentContainer.setVisibility(View.GONE);
            noContentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Names of 25 or more characters use 20sp, and shorter names 24sp. The text is set before this
     * call's watcher is added, so that watcher does not report it; each call adds one more
     * watcher, and every edit then reaches presenter.setNickname.
     */
    @Override
    public void showUserName(String username) {
        nameEdit.setText(username);
        if (username != null && username.length() >= 25) {
            nameEdit.setTextSize(20.0f);
        } else {
            nameEdit.setTextSize(24.0f);
        }

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            presenter.setNickname(nameEdit.getText().toString());
            }
        });
    }

    /**
     * Opens the photo picker, with removal allowed or not by the argument.
     */
    @Override
    public void setDescriptionClearEnabled(boolean canRemove) {
        openPhotoPicker(canRemove);
    }

    public void openPhotoPicker(boolean canRemove) {
        photoPickerDialog.setAllowRemove(canRemove);
        photoPickerDialog.show();
    }

    /**
     * A Locale with an empty language and only the country gives its display name in the device's
     * default locale; a code Java does not know comes back unchanged. The flag view is shown even
     * if loading fails.
     */
    public void setCountryFlag(String countryCode) {
        Locale locale = new Locale("", countryCode);
        countryText.setText(locale.getDisplayCountry());
        FlagImageLoader.loadFlag(activity, countryCode, countryFlag);
        countryFlag.setVisibility(View.VISIBLE);
    }

    /**
     * The status bar becomes INVISIBLE rather than GONE, so the header's layout keeps its space.
     */
    @Override
    public void setIdEditVisible(boolean isEnabled) {
        nameEdit.setEnabled(isEnabled);
        nameEdit.setFocusable(isEnabled);
        nameEdit.setFocusableInTouchMode(isEnabled);

        statusBar.setVisibility(isEnabled ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * With loadAvatar true the image is loaded through the no-cache call, so a just-changed
     * picture is shown; both calls target editPhotoButton, not avatarImage.
     */
    public void showProfilePicture(String avatarUrl, int avatarId, boolean loadAvatar) {
        if (loadAvatar) {
            ImageLoaderUtils.loadImageWithoutCache(activity, avatarUrl, avatarId, R.drawable.ic_action_cancel_white, editPhotoButton);
        } else {
            ImageLoaderUtils.loadImage(activity, avatarUrl, avatarId, R.drawable.ic_action_cancel_white, editPhotoButton);
        }
    }

    public void onBackClick(View view) {
        activity.onBackPressed();
    }

    /**
     * The edit-photo button's click, wired in setAvatarEditVisible, calls
     * presenter.refreshNameValidity.
     */
    public void onFirstButtonClick(View view){
        presenter.refreshNameValidity();
    }

    public void onSecondButtonClick(View view){
        presenter.clearDescription();
    }

    /**
     * On large screens the new profile fragment is pushed onto the back stack in
     * root_fragment_container; otherwise the activity gets the same two extra keys that onCreate
     * reads.
     */
    @Override
    public void openUserProfile(String userId, String userName) {
        if (appState3.largeScreen) {
            openUserProfileFragment(activity.getSupportFragmentManager(), R.id.root_fragment_container, userId, userName, true, false);
        } else {
            Intent intent = new Intent(activity, UserProfileActivity.class);
            intent.putExtra("INTENT_EXTRA_USER_HASH", userId);
            intent.putExtra("INTENT_EXTRA_USER_NAME", userName);
            activity.startActivity(intent);
        }
    }

    @Override
    public void openEvent(League league, Event event, boolean chat) {
        // The chat flag only selects this type string; the empty string is passed when it is
        // false.
        String type = chat ? "NOTIFICATION_TYPE_EVENT_CHAT" : "";

        if (appState3.largeScreen) {
            EventDetailFragment2.showEventDetail(activity.getSupportFragmentManager(), R.id.root_fragment_container, event, league, type, 0, true, false);
        } else {
            EventDetailActivity.start(activity, event, league, type, 0);
        }
    }

    @Override
    public void openLeague(League league) {
        if (appState3.largeScreen) {
            LeagueFragment.newInstance(activity.getSupportFragmentManager(), R.id.root_fragment_container, league, true, false);
        } else {
            LeagueDetailActivity.start(activity, league);
        }
    }

    /**
     * On large screens LiveScoreFragment gets the team id and name as arguments and is pushed onto
     * the back stack; otherwise TeamProfileActivity gets the same keys as extras.
     */
    @Override
    public void openTextDialog(String teamId, String teamName) {
        if (appState3.largeScreen) {
            Bundle args = new Bundle();
            args.putString("INTENT_EXTRA_TEAM_ID", teamId);
            args.putString("INTENT_EXTRA_TEAM_NAME", teamName);

            Fragment fragment = new LiveScoreFragment();
            fragment.setArguments(args);

            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.root_fragment_container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            Intent intent = new Intent(activity, TeamProfileActivity.class);
            intent.putExtra("INTENT_EXTRA_TEAM_ID", teamId);
            intent.putExtra("INTENT_EXTRA_TEAM_NAME", teamName);
            activity.startActivity(intent);
        }
    }

    @Override
    public void openNameDialog(String playerId, String playerName) {
        if (appState3.largeScreen) {
            PlayerProfileFragment.showPlayerFragment(activity.getSupportFragmentManager(), R.id.root_fragment_container, playerId, playerName, true, false);
        } else {
            PlayerProfileActivity.start(activity, playerId, playerName);
        }
    }

    @Override
    public void openLogin() {
        // Inside UserProfileActivity, MainActivity is started with a login-or-logout flag.
        // Elsewhere a local logout broadcast is sent, and the back stack is cleared only when this
        // fragment is the root container's child.
        if (activity instanceof UserProfileActivity) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("INTENT_FROM_LOGIN_OR_LOGOUT", true);
            startActivity(intent);
        } else {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("BROADCAST_ACTION_LOGOUT"));

            if (isRootChild) {
                FragmentUtils.clearBackStack(activity.getSupportFragmentManager());
            }
        }
    }

    /**
     * The null check covers a confirm tap arriving when no presenter is attached.
     */
    public void onDialogConfirm(DialogInterface dialog, int id) {
        if (presenter != null) {
            presenter.logout();
        }
    }

    @Override
    public void showFollowedMessage(String text) {
        Toast.makeText(activity, getString(R.string.following_added).replace("#name#", text), Toast.LENGTH_SHORT).show();
    }

    /**
     * Kept in alertDialog so onPause can dismiss it. Cancel just closes it; the retry button goes
     * to onDialogConfirm and so to presenter.logout.
     */
    public void showLogoutDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(R.string.profile_not_loaded);

        alertDialogBuilder.setNegativeButton(activity.getResources().getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        alertDialogBuilder.setPositiveButton(activity.getResources().getString(R.string.btn_retry), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                onDialogConfirm(dialog, id);
            }
        });

        alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    @Override
    public void showPredictionsLoading() {
        // Clears the list; no loading indicator is set here.
        predictionsView.clear();
    }

    @Override
    public void showPredictionsError() {
        predictionsView.showMessage(activity.getString(R.string.load_error));
    }

    @Override
    public void showBadges(List<String> data) {
        // An empty list leaves the grid and its text as they were, so earlier badges stay shown.
        if (!data.isEmpty()) {
            predictionsAdapter.setCodes(data);
            predictionsGrid.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoPredictions(boolean isLoggedIn) {
        // The message is chosen by the flag: true shows no_internet and false shows empty_result.
        predictionsView.showMessage(activity.getString(isLoggedIn ? R.string.no_internet : R.string.empty_result));
    }

    @Override
    public void showPredictions(List<Object> predictionList) {
        predictionsView.setData(predictionList);
    }

    @Override
    public void showFollowing(List<FollowingUser> dataList) {
        followingView.setData(dataList);
    }

    @Override
    public void setFollowers(List<FollowingUser> data) {
        followersView.setData(data);

        // The follower tab's count comes from the list size, while the following tab gets its
        // count separately through setFollowingCount.
        setTabTitle(3, getString(R.string.followers_label), data.size());
    }

    @Override
    public void showFavoriteTeams(List<FavoriteTeam> favoriteTeams) {
        favoriteTeamsGrid.setData(favoriteTeams);
    }

    @Override
    public void showCategories(List<Category> data) {
        favoritePlayersGrid.setData(data);
    }

    @Override
    public void showPredictionTotal(int count) {
        setTabTitle(1, getString(R.string.profile_tab_predictions), count);
    }

    @Override
    public void setFollowingCount(int otherFollowingUser) {
        setTabTitle(2, getString(R.string.following_label), otherFollowingUser);
    }

    @Override
    public void onPresenterReady() {
        // Gives the presenter the hash and name from the arguments once it is attached.
        presenter.updatePendingProfile(userHash, userName);
    }

    @Override
    public void showSavingProgress() {
        // Each call replaces the reference, so only the newest dialog can be dismissed later.
        progressDialog = new LoadingDialog(activity, getString(R.string.uploading_photo));
        progressDialog.show();
    }

    @Override
    public void showError(UserProfileView.UserProfileError error) {
        // A taken name and a failed picture upload have their own messages, the upload failure
        // shown as a long toast; any other error value gets the general message.
        if (error == UserProfileView.UserProfileError.USER_NAME_EXISTS) {
            Toast.makeText(activity, getString(R.string.login_exist), Toast.LENGTH_SHORT).show();
        } else if (error == UserProfileView.UserProfileError.CANNOT_UPDATE_PICTURE){
             Toast.makeText(activity, getString(R.string.image_not_uploaded), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, getString(R.string.general_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setAvatarKey(String url) {
        // Loads into the large avatarImage, with 0 for both the id and the fallback resource.
        ImageLoaderUtils.loadImage(activity, url, 0, 0, avatarImage);
    }

    /**
     * The offset is 0 when the header is fully expanded and minus the scroll range when fully
     * collapsed. With a range of 300 and an offset of -120, updateVisibility gets false,
     * setPublicVisibility gets false, and the padding becomes 180; at -300 it becomes 0 and
     * setPublicVisibility gets true.
     */
    public void onAppBarOffsetChanged(AppBarLayout appBarLayout, AppBarLayout otherLayout, int verticalOffset) {
        if (!isAdded()) {
            return;
        } else if (appBarScrollRange == 0) {
            appBarScrollRange = appBarLayout.getTotalScrollRange();
        }

        if (presenter != null) {
            presenter.updateVisibility(verticalOffset == 0);
            presenter.setPublicVisibility(appBarScrollRange + verticalOffset == 0);
        }

        if (!toolbarCollapsed) {
            applyBottomPadding(appBarScrollRange + verticalOffset);
        }
    }

    /*
     * The rest of UserProfileView, as UserProfilePresenter drives it, on the views above.
     */

    @Override
    public void showLoading(boolean loading) {
        // Hiding the loader does not show the content again; resetProfile does that.
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            errorView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStatus(int status) {
        // Only stored here; bindUserHeader reads it in showStats, so the level shows only if this
        // call comes first.
        userStatus = status;
    }

    @Override
    public void showStats(String points, String correctPredictions, String accuracy, String avatar, String pointsForNextLevel) {
        // The avatar argument is not used here; showAvatar draws the picture.
        bindUserHeader(points, correctPredictions, accuracy, userStatus, pointsForNextLevel);
    }

    @Override
    public void showRank(long rank, boolean pending) {
        // A pending rank, or one of 0 or below, clears the text; rank 7 shows "#7".
        positionText.setText(pending || rank <= 0 ? "" : "#" + rank);
    }

    /**
     * The header has no line for the about text.
     */
    @Override
    public void showAbout(String about) {
    }

    /**
     * The key is the picture's address when the user has one (or the picture just picked);
     * otherwise the default picture is shown.
     */
    @Override
    public void showAvatar(String key, String avatar, boolean animate) {
        // For example, a key "u/42.jpg" is loaded as is, while a key without a slash loads the
        // avatar argument instead; animate selects the no-cache load.
        showProfilePicture(key.contains("/") ? key : avatar, 0, animate);
    }

    @Override
    public void hideSavingProgress() {
        dismissDialog();
    }

    @Override
    public void setEmptyHintVisible(boolean visible) {
        // Inverted: a visible empty hint hides the overview content container.
        setContentVisible(!visible);
    }

    /**
     * The collapsed header shows the user's name in the toolbar.
     */
    @Override
    public void showMenu(boolean currentUser, boolean isPublic) {
        // isPublic takes the role of isExistingName, so another user's name is shown only when it
        // is true; currentUser takes precedence.
        updateTitle(currentUser, isPublic);
    }

    public Object getHostContext() {
        // The activity captured in onCreate, null before then.
        return activity;
    }
}
