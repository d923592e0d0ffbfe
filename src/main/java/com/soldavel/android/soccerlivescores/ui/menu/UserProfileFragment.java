/*
 * Shows a user's profile screen: a collapsing header with name, picture, cover, country, rank and
 * counts, above a four-page pager holding an overview (favorite teams, favorite players,
 * achievements, last seen), predictions, following and followers. It is the view half of a
 * presenter pair: clicks from grids, lists, menu items, dialogs and the photo picker are forwarded
 * to UserProfilePresenter, and the presenter calls back through the UserProfileView methods to
 * fill views, toggle menu items and open other screens. onCreate reads the user hash and name from
 * the arguments, onCreateView builds and wires every view, and onPresenterReady hands the hash and
 * name to the presenter, so the view setters assume onCreateView has already run. On large screens
 * other screens open in the details container; otherwise they open as activities.
 */
package com.soldavel.android.soccerlivescores.ui.menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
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
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import com.soldavel.android.soccerlivescores.fragments.BasePresenterFragment;
import com.soldavel.android.soccerlivescores.fragments.EventDetailFragment2;
import com.soldavel.android.soccerlivescores.fragments.LeagueFragment;
import com.soldavel.android.soccerlivescores.fragments.PlayerProfileFragment;
import com.soldavel.android.soccerlivescores.fragments.LiveScoreFragment;
import com.soldavel.android.soccerlivescores.fragments.UserDetailFragment;
import com.soldavel.android.soccerlivescores.listeners.ThrottledClickListener;
import com.soldavel.android.soccerlivescores.network.AdsUtils;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.RelativeTime;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.ui.toolbar.ToolbarStyler;
import com.soldavel.android.soccerlivescores.util.AnalyticsTracker;
import com.soldavel.android.soccerlivescores.util.IntentKeys;
import com.soldavel.android.soccerlivescores.views.EditableFavoritePlayersGridView;
import com.soldavel.android.soccerlivescores.views.EditableFavoriteTeamsGridView;
import com.soldavel.android.soccerlivescores.views.EditableGrid;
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
 * The presenter field used throughout is inherited from BasePresenterFragment and is built by
 * createPresenter. Most fields below are view references looked up once in onCreateView and reused
 * by the UserProfileView setters.
 */
public class UserProfileFragment extends BasePresenterFragment<UserProfileView, UserProfilePresenter>
    implements UserProfileView {

  /**
   * Starts as true in the constructor, is replaced in onCreate from AppPreferences, and is read by
   * setLastSeen to pick the color of non-clickable text.
   */
  private boolean darkThemeEnabled;
  /**
   * Zero means the scroll range has not been measured yet. onAppBarOffsetChanged captures it on
   * its first call and keeps it, and setToolbarScrollable uses it as the bottom padding when the
   * bar is not pinned.
   */
  private int appBarScrollRange;
  /**
   * Empty until onCreate copies the argument. onResume compares it with the signed-in user's id to
   * decide whether this is the user's own profile.
   */
  private String userHash;
  private String userName;

  private TabLayout tabLayout;
  private ViewPager viewPager;
  private CollapsingToolbarLayout collapsingToolbar;
  private FragmentActivity hostActivity;
  private View rootView;
  private View loadingView;
  private View contentView;
  private View emptyView;
  private View errorView;
  private TextView errorText;
  private TextView headerText;
  private TextView subtitleText;
  private TextView nameText;
  private TextView countryText;
  private TextView favoriteSummaryText;
  private TextView followersCountText;
  private TextView followingCountText;
  private TextView lastSeenLabel;
  private TextView lastSeenText;
  private EditText nameInput;
  private ImageView pictureButton;
  private ImageView coverImage;
  private ImageView countryFlag;
  private MenuItem messageItem;
  private MenuItem logoutItem;
  private MenuItem blockItem;
  private MenuItem reportItem;
  private MenuItem favoriteItem;
  private MenuItem followItem;
  private View sendButton;
  private View editDivider;
  private View userView;
  private View placeholderView;
  private View emptyState;
  private TextView statusText;
  private TextView resultsHintText;
  private EditableFavoriteTeamsGridView favoriteTeamsView;
  private EditableFavoritePlayersGridView favoritePlayersView;
  private GridRecyclerView recentGrid;
  private AchievementAdapter recentAdapter;
  private UserPredictionsView predictionsView;
  private FollowingUsersView followingView;
  private FollowingUsersView followersView;
  /**
   * True when the fragment was placed in the details container. onLogout then also clears ads on
   * the activity's fragment manager.
   */
  private boolean isDualPane = false;
  private PhotoPickerDialog uploadHelper;
  /**
   * Tab indices already sent through trackUserTab, so each tab's label event fires at most once
   * per fragment instance.
   */
  private Set<Integer> trackedUserTabs = new HashSet();
  /**
   * Page ids already sent through trackPage. Tab positions 0 to 3 share this set with id 1000,
   * used by onResume for the whole-screen event.
   */
  private Set<Integer> trackedPageIds = new HashSet();
  /**
   * Set by setToolbarScrollable. While true, app bar offset changes stop changing the page
   * padding.
   */
  private boolean isCollapsed = false;
  /**
   * Holds the latest progress dialog so dismissDialog and onPause can close it.
   */
  private LoadingDialog progressDialog;
  private AlertDialog alertDialog;
  /**
   * Shared app state: largeScreen picks fragment or activity navigation, and user.id identifies
   * the signed-in user.
   */
  private AppState appState2;
  private Toolbar toolbar;

  /**
   * Builds the fragment with the same argument keys that onCreate reads and replaces the
   * container's content with it. It returns nothing, so callers that need the instance cannot get
   * it from here.
   */
  public static void newInstance(FragmentManager fragmentManager, int containerId, String userHash, String userName, boolean addToBackStack,
                                 boolean clearAds) {
    Bundle bundle = new Bundle();
    bundle.putString("INTENT_EXTRA_USER_HASH", userHash);
    bundle.putString("INTENT_EXTRA_USER_NAME", userName);
    UserProfileFragment fragment = new UserProfileFragment();
    fragment.setArguments(bundle);
    // When requested, ads are cleared on the given manager before the new fragment is committed.
    if (clearAds) {
      AdsUtils.clearAds(fragmentManager);
    }
    // Both branches replace the container. Only this one records the transaction, so Back brings
    // the previous fragment back; the null name is the default unnamed back stack entry.
    if (addToBackStack) {
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.replace(containerId, fragment);
      transaction.addToBackStack(null);
      transaction.commit();
      return;
    }

    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(containerId, fragment);
    transaction.commit();
  }

  /**
   * The empty strings keep the name and hash non-null when the fragment is created without
   * arguments.
   */
  public UserProfileFragment() {
    this.appBarScrollRange = 0;
    this.userHash = "";
    this.userName = "";
    this.darkThemeEnabled = true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRetainPresenter(false);
    appState2 = AppState.getInstance();
    hostActivity = getActivity();
    // With no arguments the empty defaults stay. A bundle that lacks either key yields null for
    // that field instead.
    if (getArguments() != null) {
      this.userHash = getArguments().getString("INTENT_EXTRA_USER_HASH");
      this.userName = getArguments().getString("INTENT_EXTRA_USER_NAME");
    }
    this.darkThemeEnabled = AppPreferences.isNonDefaultTheme(this.hostActivity);
    // The picker reports a removed photo or a chosen local path plus URL. Both become pending
    // profile changes in the presenter, which is why it must exist before the picker is used.
    // onActivityResult feeds picker results back into this helper.
    this.uploadHelper = new PhotoPickerDialog(this, new PhotoPickerDialog.PhotoCallback() {
      @Override
      public void onPhotoRemoved() {
        presenter.clearPendingProfile();
      }

      @Override
      public void onPhotoSelected(String path, String url) {
        presenter.setPendingProfile(path, url);
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without attaching, because the framework adds the returned root to the container
    // itself.
    rootView = inflater.inflate(R.layout.fragment_profile, container, false);

    View includeToolbar = rootView.findViewById(R.id.toolbar);

    toolbar = (Toolbar) includeToolbar;

    // At progress 1.0 the drawer icon is drawn fully as an arrow. Tapping it sends a back press to
    // the host activity.
    DrawerArrowDrawable navIcon = new DrawerArrowDrawable(hostActivity);
    navIcon.setDirection(2);
    navIcon.setProgress(1.0f);
    toolbar.setNavigationIcon(navIcon);

    // The menu reference is taken before inflateMenu. Inflation adds its items into this same
    // toolbar menu, so the findItem lookups below find them.
    Menu menu = toolbar.getMenu();
    int toolbarMenu = R.menu.menu_user_profile;
    toolbar.inflateMenu(toolbarMenu);

    messageItem = menu.findItem(R.id.userMessageItem);
    logoutItem = menu.findItem(R.id.userLogoutItem);
    blockItem = menu.findItem(R.id.userBlockItem);
    reportItem = menu.findItem(R.id.userReportItem);
    followItem = menu.findItem(R.id.userFollowItem);
    favoriteItem = menu.findItem(R.id.userFavoriteItem);

    toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));

    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        hostActivity.onBackPressed();
      }
    });

    // Leaves a non-null empty title, which updateTitle needs when it calls toString on getTitle
    // and compares.
    toolbar.setTitle("");
    toolbar.setSubtitle("");

    View includeCoordinator = rootView.findViewById(R.id.coordinatorLayout);
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) includeCoordinator;

    // The default theme gets the light background and any other theme gets the dark status
    // background.
    if (!AppPreferences.isNonDefaultTheme(getContext())) {
      coordinatorLayout.setBackgroundColor(hostActivity.getBaseContext().getResources().getColor(
              R.color.background));
    } else {
      coordinatorLayout.setBackgroundColor(hostActivity.getBaseContext().getResources().getColor(
              R.color.background_status_dark));
    }

    // ToolbarStyler is applied only when the fragment sits in the home navigation container.
    if (container.getId() == R.id.home_nav_activity) {

      ToolbarStyler.apply((androidx.appcompat.app.e_2) hostActivity, toolbar);

    }

    this.isDualPane = container.getId() == R.id.container_details;

    this.loadingView = rootView.findViewById(R.id.loadingView);
    this.contentView = rootView.findViewById(R.id.contentView);
    this.emptyView = rootView.findViewById(R.id.emptyView);
    this.errorView = rootView.findViewById(R.id.errorView);

    this.errorText = (TextView) rootView.findViewById(R.id.errorText);

    this.viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
    this.tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);

    this.nameInput = (EditText) rootView.findViewById(R.id.nameInput);

    this.editDivider = rootView.findViewById(R.id.editDivider);

    this.nameText = (TextView) rootView.findViewById(R.id.nameText);

    this.favoriteSummaryText = (TextView) rootView.findViewById(R.id.favoritesText);

    this.headerText = (TextView) rootView.findViewById(R.id.headerText);

    this.subtitleText = (TextView) rootView.findViewById(R.id.subTitleText);

    this.followersCountText = (TextView) rootView.findViewById(R.id.followersText);

    this.followingCountText = (TextView) rootView.findViewById(R.id.followingText);

    this.pictureButton = (ImageView) rootView.findViewById(R.id.pictureButton);
    this.coverImage = (ImageView) rootView.findViewById(R.id.backgroundImage);

    this.countryText = (TextView) rootView.findViewById(R.id.countryText);

    this.countryFlag = (ImageView) rootView.findViewById(R.id.countryFlag);

    this.sendButton = rootView.findViewById(R.id.backLayout);

    // These pages are inflated without attaching and never added to rootView; they reach the
    // screen only through the PageAdapter below. statusText uses the id errorText, but it is
    // looked up in userView, so it is a different view from the errorText found in rootView.
    this.userView = inflater.inflate(R.layout.fragment_profile_user, container, false);
    this.placeholderView = userView.findViewById(R.id.placeholderLayout);
    this.emptyState = userView.findViewById(R.id.emptyLayout);
    this.statusText = (TextView) userView.findViewById(R.id.errorText);
    this.favoriteTeamsView = (EditableFavoriteTeamsGridView) userView.findViewById(R.id.favGridView);
    this.favoritePlayersView = (EditableFavoritePlayersGridView) userView.findViewById(R.id.favPlayerGridView);
    this.recentGrid = (GridRecyclerView) userView.findViewById(R.id.recentAlbumGridView);
    this.resultsHintText = (TextView) userView.findViewById(R.id.favAlbumTextView);
    this.lastSeenLabel = (TextView) userView.findViewById(R.id.lastSeenLabel);
    this.lastSeenText = (TextView) userView.findViewById(R.id.lastSeenText);

    // The team grid reports three kinds of change: a whole new list goes to setTags, a tapped
    // team's id and name go to showTextDialog, and an addition sends the list together with the
    // new item to addTag.
    this.favoriteTeamsView.setEventListener(new EditableGrid.EditableGridListener<FavoriteTeam>() {
      @Override
      public void onItemsChanged(List<FavoriteTeam> teams) {
        presenter.setTags(teams);
      }

      @Override
      public void onItemClicked(FavoriteTeam team) {
        presenter.showTextDialog(team.id, team.name);
      }

      @Override
      public void onItemAdded(List<FavoriteTeam> teams, FavoriteTeam newTeamItem) {
        presenter.addTag(teams, newTeamItem);
      }
    });
    // Same pattern as the team grid, carrying Category items and calling the presenter's category
    // methods.
    this.favoritePlayersView.setEventListener(new EditableGrid.EditableGridListener<Category>() {
      @Override
      public void onItemsChanged(List<Category> categories) {
        presenter.setCategories(categories);
      }

      @Override
      public void onItemClicked(Category category) {
        presenter.showNameDialog(category.id, category.name);
      }

      @Override
      public void onItemAdded(List<Category> list, Category newItem) {
        presenter.addCategory(list, newItem);
      }
    });

    // A tap on a followed user opens that profile through the presenter. A removal passes the
    // removed user's hash to presenter.removePhoto.
    this.followingView = (FollowingUsersView) inflater.inflate(R.layout.fragment_following, container, false);
    this.followingView.setEventListener(new FollowingUsersView.FollowingUsersListener() {
      @Override
      public void onUserClicked(FollowingUser user) {
        presenter.showUserProfile(user);
      }

      @Override
      public void onUserRemoved(String userHash) {
        presenter.removePhoto(userHash);
      }
    });

    // The followers page handles taps like the following page, but it ignores removals.
    this.followersView = (FollowingUsersView) inflater.inflate(R.layout.fragment_followers, container, false);
    this.followersView.setEventListener(new FollowingUsersView.FollowingUsersListener() {
      @Override
      public void onUserClicked(FollowingUser user) {
        presenter.showUserProfile(user);
      }

      @Override
      public void onUserRemoved(String userHash) {
      }
    });

    // Event and league taps go to the presenter. onLoadMore asks it for the next page of
    // predictions, which the presenter hands back through setPredictions.
    this.predictionsView = (UserPredictionsView) inflater.inflate(R.layout.fragment_predictions, container, false);
    this.predictionsView.setEventListener(new UserPredictionsView.UserPredictionsListener() {
      @Override
      public void onEventClicked(League league, Event event) {
        presenter.showUserPhotos(league, event);
      }

      @Override
      public void onLoadMore() {
        presenter.loadNextPredictionPage();
      }

      @Override
      public void onLeagueClicked(League league) {
        presenter.showAlbum(league);
      }
    });

    // The achievement grid has a fixed size and does not take part in nested scrolling inside the
    // overview page.
    this.recentGrid.setHasFixedSize(true);
    this.recentGrid.setNestedScrollingEnabled(false);

    this.recentAdapter = new AchievementAdapter(this.hostActivity);
    this.recentGrid.setAdapter(this.recentAdapter);

    this.coverImage.setTag(IntentKeys.backgroundExtra);

    // The order of this list sets the tab positions: 0 overview, 1 predictions, 2 following, 3
    // followers. The tab callback, the setTabTitle calls and the tracking in onResume all depend
    // on these positions.
    ArrayList<View> pages = new ArrayList<>();
    pages.add(userView);
    pages.add(predictionsView);
    pages.add(followingView);
    pages.add(followersView);
    PageAdapter pagesAdapter = new PageAdapter(pages);
    this.viewPager.setAdapter(pagesAdapter);
    // This listener makes a tab choice move the pager. The page change listener added further down
    // makes a swipe move the tab.
    this.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(this.viewPager));
    // Callback a does nothing once the fragment is detached. Positions 1 to 3 record their
    // analytics at most once. Position 1 also asks the presenter for the first predictions page
    // each time the callback runs for it, because that call is not behind a tracked set. Position
    // 0 is tracked in onResume instead. Callbacks b and c are empty.
    this.tabLayout.b(new TabLayout.c_2() {
      @Override
      public void a(TabLayout.Tab tab) {
        if (!isAdded()) {
          return;
        }
        if (tab.getPosition() == 2) {
          trackPage(2, "tab_user_following");
          trackUserTab(2, "Following_Tab");
        } else if (tab.getPosition() == 3) {
          trackPage(3, "tab_user_followers");
          trackUserTab(3, "Followers_Tab");
        } else if (tab.getPosition() == 1) {
          trackPage(1, "tab_user_predictions");
          trackUserTab(1, "Prediction_Tab");
          presenter.loadFirstPredictionPage();
        }
      }

      @Override
      public void b(TabLayout.Tab tab) {

      }

      @Override
      public void c(TabLayout.Tab tab) {

      }
    });

    this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));

    this.collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(R.id.toolbar_layout);

    AppBarLayout appLayout = (AppBarLayout) rootView.findViewById(R.id.appLayout);
    // The listener object is given both this fragment and the bar, matching the two AppBarLayout
    // parameters of onAppBarOffsetChanged.
    appLayout.b(new AppBarOffsetListener(this, appLayout));

    return rootView;
  }

  /**
   * Gives the pages a bottom padding equal to the visible part of the scroll range. Example: with
   * a range of 400 and an offset of -100 the padding is 300. The overview page gets it only while
   * emptyState is visible; the other three pages get it in every case.
   */
  private void applyBottomPadding(int bottomPadding) {
    if (emptyState.getVisibility() == View.VISIBLE) {
      this.userView.setPadding(this.userView.getPaddingLeft(), this.userView.getPaddingTop(),
              this.userView.getPaddingRight(), bottomPadding);
    }
    predictionsView.setBottomPadding(bottomPadding);
    followingView.setBottomPadding(bottomPadding);
    followersView.setBottomPadding(bottomPadding);
  }

  /**
   * Fires one analytics event per page id for the life of this fragment. The params are filled in
   * an anonymous AnalyticsParams subclass with the profile's hash and name.
   */
  private void trackPage(Integer pageId, String pageName) {
    if (!this.trackedPageIds.contains(pageId)) {
      this.trackedPageIds.add(pageId);
      Analytics.trackEvent(hostActivity, pageName, new AnalyticsParams() {
        {
          put("item_id", userHash);
          put("item_name", userName);
        }
      });
    }
  }

  /**
   * Like trackPage, but with its own set, and sends a "User" category event with the tab name as
   * action and the user hash as label.
   */
  private void trackUserTab(Integer index, String tabName) {
    if (!this.trackedUserTabs.contains(index)) {
      this.trackedUserTabs.add(index);
      AnalyticsTracker.trackEventWithLabel(this.hostActivity, "User", tabName, this.userHash);
    }
  }

  /**
   * Appends the count in parentheses only when it is non-zero. Example: "Following" with 5 shows
   * "Following (5)", and with 0 shows just "Following". A position with no tab is ignored.
   */
  private void setTabTitle(int position, String title, int count) {
    TabLayout.Tab tab = this.tabLayout.getTabAt(position);
    if (tab != null) tab.setText(title + (count == 0 ? "" : " (" + count + ")"));
  }

  /**
   * Colors the header texts and the edit divider with the rank color. When labelRes is -1 the
   * favorite summary is not touched, so it keeps its earlier text and color. Otherwise "#number#"
   * in the template becomes detail and "#name#" becomes the next rank's title.
   */
  private void applyStatusStyle(int titleRes, int labelRes, int color, String detail) {
    this.headerText.setText(this.getString(titleRes));
    this.headerText.setTextColor(color);
    this.subtitleText.setTextColor(color);
    this.nameText.setTextColor(color);
    this.followersCountText.setTextColor(color);
    this.followingCountText.setTextColor(color);
    this.editDivider.setBackgroundColor(color);

    if (labelRes != -1) {
      this.favoriteSummaryText.setText(this.hostActivity.getString(R.string.followers_favorite_text).replaceAll("#number#", detail).replaceAll("#name#", this.getString(labelRes)));
      this.favoriteSummaryText.setTextColor(color);
    }
  }

  /**
   * On a large screen the profile opens in the details container with a back stack entry.
   * Otherwise UserProfileActivity starts with the same extra keys this fragment's arguments use.
   */
  @Override
  public void openUserProfile(String userHash, String userName) {
    if (this.appState2.largeScreen) {
      UserDetailFragment.showUserDetail(this.hostActivity.getSupportFragmentManager(),
          R.id.container_details, userHash, userName, true, false);
    } else {
      Intent intent = new Intent(this.hostActivity, UserProfileActivity.class);
      intent.putExtra("INTENT_EXTRA_USER_HASH", userHash);
      intent.putExtra("INTENT_EXTRA_USER_NAME", userName);
      this.hostActivity.startActivity(intent);
    }
  }

  /**
   * Enabling loads the default picture and attaches the click listener. Disabling leaves any
   * earlier listener in place, but a disabled button does not deliver clicks.
   */
  @Override
  public void setPictureEnabled(boolean visible) {
    this.pictureButton.setEnabled(visible);
    if (visible) {
      ImageLoaderUtils.loadDefaultImage(this.hostActivity, this.pictureButton);
      pictureButton.setOnClickListener(new PictureClickListener(this));
    }
  }

  @Override
  public void setBlockVisible(boolean visible) {
    this.blockItem.setVisible(visible);
  }

  /**
   * Focusability is switched in both modes so a disabled field cannot take focus by touch. The
   * divider becomes INVISIBLE rather than GONE, so the layout does not shift.
   */
  @Override
  public void setInputEnabled(boolean enabled) {
    this.nameInput.setEnabled(enabled);
    this.nameInput.setFocusable(enabled);
    this.nameInput.setFocusableInTouchMode(enabled);
    this.editDivider.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
  }

  /**
   * Only events with chat get the chat notification type; the others pass an empty type. Both
   * paths pass 0 as the numeric notification type.
   */
  @Override
  public void openEventDetail(League league, Event event, boolean hasChat) {
    String type = hasChat ? "NOTIFICATION_TYPE_EVENT_CHAT" : "";

    if (this.appState2.largeScreen) {
      FragmentManager fm = this.hostActivity.getSupportFragmentManager();

      int container = R.id.container_details;
      int notificationType = 0;
      boolean addToBackStack = true;
      boolean clearAds = false;

      EventDetailFragment2.showEventDetail(fm, container, event, league, type, notificationType, addToBackStack,
          clearAds);
    } else {
      EventDetailActivity.start(this.hostActivity, event, league, type, 0);
    }
  }

  /**
   * The circular flag only picks which loader runs. Both loaders get the same size and the useri
   * drawable as fallback.
   */
  @Override
  public void loadPicture(String imageUrl, int size, boolean circular) {
    if (circular) {
      ImageLoaderUtils.loadImageWithFallback(this.hostActivity, imageUrl,
          size, R.drawable.useri, this.pictureButton);
    } else {
      ImageLoaderUtils.loadImage(this.hostActivity, imageUrl, size, R.drawable.useri,
          this.pictureButton);
    }
  }

  @Override
  public void showBackground(String bgUrl) {
    // Loads the cover with 0 for both size and placeholder.
    ImageLoaderUtils.loadImage(this.hostActivity, bgUrl, 0, 0, this.coverImage);
  }

  @Override
  public void showNoPredictions() {
    this.predictionsView.setEmptyMessage(this.hostActivity.getString(R.string.no_result_msg));
  }

  @Override
  public void setFavoriteVisible(boolean visible) {
    this.favoriteItem.setVisible(visible);
  }

  /**
   * A new dialog is built on each call and replaces the stored one, so dismissDialog and onPause
   * close only the most recent one.
   */
  @Override
  public void showProgressDialog() {
    this.progressDialog = new LoadingDialog(this.hostActivity, this.getString(R.string.progressDialogWaitMessage));
    this.progressDialog.show();
  }

  @Override
  public void setTeamsEditMode(boolean editable) {
    this.favoriteTeamsView.setEditMode(editable);
  }

  /**
   * On one's own profile the name is shown in primary color and each list has its own empty text.
   * On another user's profile the name is in secondary color and one message is used for the
   * status text and both empty lists.
   */
  @Override
  public void setOwnProfileMode(boolean isOwnProfile) {
    if (isOwnProfile) {
      this.nameInput.setTextColor(ThemeColors.textPrimary);
      this.statusText.setText(this.hostActivity.getString(R.string.menu_favoriteList));
      this.followingView.setNoDataText(this.hostActivity.getString(R.string.followingListEmpty));
      this.followersView.setNoDataText(this.hostActivity.getString(R.string.followersListEmpty));
    } else {
      this.nameInput.setTextColor(ThemeColors.textSecondary);
      String defaultMessage = this.hostActivity.getString(R.string.prediction_empty_msg);
      this.statusText.setText(defaultMessage);
      this.followingView.setNoDataText(defaultMessage);
      this.followersView.setNoDataText(defaultMessage);
    }
  }

  /**
   * An empty list leaves the grid and its caption as the layout set them. The list must be
   * non-null.
   */
  @Override
  public void showAchievements(List<String> items) {
    if (!items.isEmpty()) {
      this.recentAdapter.setCodes(items);
      this.recentGrid.setVisibility(View.VISIBLE);
      this.resultsHintText.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void setFollowState(boolean following) {
    // The follow item turns into the opposite action: when already following it shows the remove
    // icon with the ignore title.
    if (following) {
      this.followItem.setIcon(R.drawable.photo_remove2);
      this.followItem.setTitle(this.getString(R.string.ignore));
    } else {
      this.followItem.setIcon(R.drawable.photo_add);
      this.followItem.setTitle(this.getString(R.string.follow));
    }
  }

  /**
   * Cancel only closes the dialog. The confirm button is set through the builder with
   * LogoutConfirmListener. The dialog is kept so onPause can dismiss it.
   */
  @Override
  public void showLogoutDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.hostActivity);
    builder.setTitle(R.string.menu_logout);
    builder.setNegativeButton(this.hostActivity.getResources().getString(R.string.dialogCancel),
            (dialog, which) -> dialog.cancel());
    builder.n(this.hostActivity.getResources().getString(R.string.dialogOK),
            new LogoutConfirmListener(this));
    this.alertDialog = builder.create();
    this.alertDialog.show();
  }

  /**
   * Confirming the logout dialog lands here. It checks for a missing presenter before asking it to
   * log out.
   */
  public void onLogoutConfirmed(DialogInterface dialog, int which) {
    if (this.presenter != null) (this.presenter).logout();
  }

  /**
   * Hides the empty, content, tab and pager views, puts no_result_msg into the error text and
   * shows the error view, with the loading view also set visible.
   */
  @Override
  public void showErrorState() {
    this.emptyView.setVisibility(View.GONE);
    this.contentView.setVisibility(View.GONE);
    this.tabLayout.setVisibility(View.GONE);
    this.viewPager.setVisibility(View.GONE);
    this.loadingView.setVisibility(View.VISIBLE);

    int errorMsg = R.string.no_result_msg;
    this.errorText.setText(errorMsg);
    this.errorView.setVisibility(View.VISIBLE);
  }

  /**
   * Only the username part is bold: for a username of "ana" the span covers characters 0 to 3 of
   * "ana" followed by a space and the follower title. The following count is bolded the same way
   * over its own length. Then the rank number picks the header style.
   */
  @Override
  public void bindUserHeader(String username, String followersCount, String followingCount, int status, String itemHash) {
    String namePrefix = username + " " + this.hostActivity.getString(R.string.follower_title);
    SpannableString nameSpan = new SpannableString(namePrefix);
    nameSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, username.length(), 33);
    this.nameText.setText(nameSpan, TextView.BufferType.SPANNABLE);

    this.followersCountText.setText(this.hostActivity.getString(R.string.followers_count_text).replaceAll("#number#", followersCount));

    String rankPrefix = followingCount + " " + this.hostActivity.getString(R.string.followings);

    SpannableString rankSpan = new SpannableString(rankPrefix);
    rankSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, followingCount.length(), 33);
    this.followingCountText.setText(rankSpan, TextView.BufferType.SPANNABLE);

    // each rank shows its own title and names the next rank; the top rank has none
    switch (status) {
      case 1:
        applyStatusStyle(R.string.top_1_title, R.string.top_2_title, ThemeColors.statusColor1, itemHash);
        break;
      case 2:
        applyStatusStyle(R.string.top_2_title, R.string.top_3_title, ThemeColors.statusColor2, itemHash);
        break;
      case 3:
        applyStatusStyle(R.string.top_3_title, R.string.top_4_title, ThemeColors.statusColor3, itemHash);
        break;
      case 4:
        applyStatusStyle(R.string.top_4_title, R.string.top_5_title, ThemeColors.statusColor4, itemHash);
        break;
      case 5:
        applyStatusStyle(R.string.top_5_title, -1, ThemeColors.statusColor5, itemHash);
        break;
      // Any status outside 1 to 5 uses the member title, names the first rank as the next one and
      // passes -1 as the color value.
      default:
        applyStatusStyle(R.string.member_title, R.string.top_1_title, -1, itemHash);
        break;
    }
  }

  /**
   * Sets whether the picker offers removal and then opens it at once through setUploadEnabled.
   */
  @Override
  public void enableUpload(boolean canRemove) {
    setUploadEnabled(canRemove);
  }

  @Override
  public void setCountryFlag(String countryCode) {
    // A locale with an empty language and only a country code gives the country name in the
    // device's default locale, for example "FR" shows "France" on an English device. The flag is
    // shown whatever the code.
    Locale locale = new Locale("", countryCode);
    String countryName = locale.getDisplayCountry();
    this.countryText.setText(countryName);
    FlagImageLoader.loadFlag(this.hostActivity, countryCode, this.countryFlag);
    this.countryFlag.setVisibility(View.VISIBLE);
  }

  /**
   * Picks the title in order: own profile, then the generic user title when no name is known, then
   * the stored user name. onResume passes hasName false, so another user's profile shows the
   * generic title until the presenter calls again. The toolbar is touched only when the text
   * changes.
   */
  @Override
  public void updateTitle(boolean ownProfile, boolean hasName) {
    String title;
    if (ownProfile) title = this.getString(R.string.mainTabTitleUserProfile);
    else if (!hasName) title = this.getString(R.string.user_title);
    else title = this.userName;

    if (!this.toolbar.getTitle().toString().equals(title)) {
      this.toolbar.setTitle(title);
    }
  }

  /**
   * Only the first bar parameter is read. verticalOffset is 0 when the bar is fully expanded and
   * minus the range when fully collapsed. With a range of 400, an offset of 0 reports expanded and
   * pads 400, and an offset of -400 reports collapsed and pads 0.
   */
  public void onAppBarOffsetChanged(AppBarLayout appBarLayout, AppBarLayout appBarLayout1, int verticalOffset) {
    if (!isAdded()) return;

    if (this.appBarScrollRange == 0) {
      this.appBarScrollRange = appBarLayout.getTotalScrollRange();
    }

    // The first flag is true only when fully expanded and the second only when fully collapsed.
    if (this.presenter != null) {
      (this.presenter).updateVisibility(verticalOffset == 0);
      (this.presenter).setPublicVisibility(this.appBarScrollRange + verticalOffset == 0);
    }

    if (!this.isCollapsed) {
      applyBottomPadding(verticalOffset + this.appBarScrollRange);
    }
  }

  /**
   * Click target for the send button, whose listener is set in setSendButtonVisible. It asks the
   * presenter to recheck the entered name.
   */
  public void onEditClick(View view) {
    presenter.refreshNameValidity();
  }

  @Override
  public void setFollowingUsers(List<FollowingUser> data) {
    this.followingView.setData(data);
  }

  public void onPictureClick(View view) {
    presenter.clearDescription();
  }

  /**
   * Inside UserProfileActivity it goes back to MainActivity with a flag extra and stops there, so
   * no broadcast is sent. In any other host it sends a local logout broadcast and, in dual pane,
   * clears ads.
   */
  @Override
  public void onLogout() {
    if (this.hostActivity instanceof UserProfileActivity) {
      Intent intent = new Intent(this.hostActivity, MainActivity.class);
      intent.putExtra("INTENT_FROM_LOGIN_OR_LOGOUT", true);
      this.startActivity(intent);
      return;
    }

    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.hostActivity).sendBroadcast(new Intent("BROADCAST_ACTION_LOGOUT"));
    if (this.isDualPane) {
      AdsUtils.clearAds(this.hostActivity.getSupportFragmentManager());
    }
  }

  @Override
  public void setLogoutVisible(boolean visible) {
    this.logoutItem.setVisible(visible);
  }

  /**
   * Maps toolbar item ids to presenter calls and returns true for the five ids listed. Any other
   * id, the message item included, returns false so the caller can apply its default handling.
   */
  public boolean handleMenuItem(MenuItem item) {

    switch (item.getItemId()) {
      case R.id.userLogoutItem:
        presenter.startEditing();
        return true;
      case R.id.userReportItem:
        presenter.saveProfile();
        return true;
      case R.id.userFavoriteItem:
        presenter.clearDialog();
        return true;
      case R.id.userFollowItem:
        presenter.toggleFollowing();
        return true;
      case R.id.userBlockItem:
        presenter.cancelEdit();
        return true;
    }
    return false;
  }

  /**
   * When pinned, only SNAP is set, and without SCROLL the collapsing toolbar stays in place.
   * Unpinned, it scrolls and collapses to the toolbar. Padding is 0 when pinned and the full
   * measured range otherwise; before the first offset callback that range is still 0. isCollapsed
   * is set last, so later offset callbacks leave the padding alone while pinned.
   */
  @Override
  public void setToolbarScrollable(boolean pinned) {

    AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) this.collapsingToolbar.getLayoutParams();

    if (pinned) {
      params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
    } else {
      params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
    }

    this.collapsingToolbar.setLayoutParams(params);

    int bottomPadding = pinned ? 0 : this.appBarScrollRange;

    applyBottomPadding(bottomPadding);
    this.isCollapsed = pinned;
  }

  /**
   * Each dialog may never have been created, hence the null checks. The references are not
   * cleared, so a later dismiss acts on the same objects again.
   */
  @Override
  public void onPause() {
    super.onPause();

    if (this.uploadHelper != null) {
      this.uploadHelper.dismissDialog();
    }
    if (this.progressDialog != null) {
      this.progressDialog.dismiss();
    }
    if (this.alertDialog != null) {
      this.alertDialog.dismiss();
    }

  }

  /**
   * Every result, whatever the request code, is handed to the picker helper to handle.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (this.uploadHelper != null) {
      this.uploadHelper.handleActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * On a large screen a LiveScoreFragment built with the team id and name goes into the details
   * container with a back stack entry. Otherwise TeamProfileActivity starts with the same keys.
   */
  @Override
  public void openTeamProfile(String teamId, String teamName) {
    if (this.appState2.largeScreen) {
      Bundle bundle = new Bundle();
      bundle.putString("INTENT_EXTRA_TEAM_ID", teamId);
      bundle.putString("INTENT_EXTRA_TEAM_NAME", teamName);

      LiveScoreFragment fragment = new LiveScoreFragment();
      fragment.setArguments(bundle);

      FragmentTransaction fragmentTransaction = this.hostActivity.getSupportFragmentManager().beginTransaction();
      fragmentTransaction.p(R.id.container_details, fragment);
      fragmentTransaction.addToBackStack(null);
      fragmentTransaction.commit();
    } else {
      Intent intent = new Intent(this.hostActivity, TeamProfileActivity.class);
      intent.putExtra("INTENT_EXTRA_TEAM_ID", teamId);
      intent.putExtra("INTENT_EXTRA_TEAM_NAME", teamName);
      this.hostActivity.startActivity(intent);
    }
  }

  @Override
  public void showToast(String name) {
    // Uses a plain replace of "#name#", so characters in the name are not read as regex syntax.
    String message = this.getString(R.string.userFollowedMessage).replace("#name#", name);
    Toast.makeText(this.hostActivity, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void setPredictions(List<Object> data) {
    this.predictionsView.setData(data);
  }

  @Override
  public void setFavoriteTeams(List<FavoriteTeam> teams) {
    this.favoriteTeamsView.setData(teams);
  }

  /**
   * Runs on every resume: the screen event is sent each time, but the page and tab events go
   * through the once-only sets. Tab 0 is tracked here because the tab callback handles only
   * positions 1 to 3.
   */
  @Override
  public void onResume() {
    super.onResume();
    Analytics.trackScreen(this.hostActivity, "UserProfile");
    boolean ownProfile = this.userHash.equals(this.appState2.user.id);
    this.updateTitle(ownProfile, false);
    this.trackPage(1000, "user_view");
    Integer tabIndex = 0;
    this.trackPage(tabIndex, "tab_user_profile");
    this.trackUserTab(tabIndex, "Overview_Tab");
  }

  /**
   * Writes the title of tab position 2; a count of 0 shows the bare title.
   */
  @Override
  public void setFollowingCount(int count) {
    this.setTabTitle(2, this.getString(R.string.following_title), count);
  }

  /**
   * Names of 25 or more characters get a smaller text size, for example a 30-character name is
   * shown at 20 and a 10-character one at 24. setText runs before this call's watcher is attached,
   * so the initial value is not reported. After that, each edit sends the full current text to
   * setNickname.
   */
  @Override
  public void setUserNameText(String value) {
    this.nameInput.setText(value);
    if (value != null && value.length() >= 25) this.nameInput.setTextSize(20.0f);
    else this.nameInput.setTextSize(24.0f);
    this.nameInput.addTextChangedListener(new TextWatcher() {
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      public void afterTextChanged(Editable s) {
        (presenter).setNickname(nameInput.getText().toString());
      }
    });
  }

  @Override
  public void setFavoritePlayers(List<Category> data) {
    this.favoritePlayersView.setData(data);
  }

  @Override
  public void setFollowersCount(int count) {
    this.setTabTitle(2, this.getString(R.string.following_title), count);
  }

  /**
   * The followers tab title takes its count from the list size, so the list must be non-null.
   */
  @Override
  public void setFollowers(List<FollowingUser> data) {
    this.followersView.setData(data);
    this.setTabTitle(3, this.getString(R.string.userFollowersList), data.size());
  }

  @Override
  public void setPredictionsEmptyText(boolean ownProfile) {
    // Own profiles get the notify-list empty text; other users get the prediction empty message.
    int emptyTextRes = ownProfile ? R.string.notifyListEmpty : R.string.prediction_empty_msg;
    this.predictionsView.setEmptyMessage(this.hostActivity.getString(emptyTextRes));
  }

  @Override
  public UserProfilePresenter createPresenter() {
    // Each new presenter gets its own new UserRepository.
    UserProfilePresenter presenter = new UserProfilePresenter(new UserRepository());
    return presenter;
  }

  @Override
  public void showUpdateError(UserProfileView.UserProfileError error) {
    if (error == UserProfileView.UserProfileError.USER_NAME_EXISTS) {
      Toast.makeText(this.hostActivity, this.getString(R.string.username_found_text), Toast.LENGTH_SHORT).show();
    } else if (error == UserProfileView.UserProfileError.CANNOT_UPDATE_PICTURE) {
      Toast.makeText(this.hostActivity, this.getString(R.string.userInfoCannotEdit),
          Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(this.hostActivity, this.getString(R.string.userProfileEditFailed),
          Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void openPlayerProfile(String playerId, String playerName) {
    if (this.appState2.largeScreen) {
      FragmentManager fm = this.hostActivity.getSupportFragmentManager();
      int container = R.id.container_details;
      boolean addToBackStack = true;
      boolean clearAds = false;
      PlayerProfileFragment.showPlayerFragment(fm, container, playerId,
          playerName, addToBackStack, clearAds);
    } else {
      PlayerProfileActivity.start(this.hostActivity, playerId, playerName);
    }
  }

  @Override
  public void setReportVisible(boolean visible) {
    this.reportItem.setVisible(visible);
  }

  /**
   * Passes the hash and name taken from the arguments, which are still empty strings if none were
   * supplied.
   */
  @Override
  public void onPresenterReady() {
    presenter.updatePendingProfile(userHash, userName);
  }

  @Override
  public void clearPredictions() {
    this.predictionsView.clear();
  }

  /**
   * Switches between the placeholder and emptyState. emptyState's visibility also decides whether
   * applyBottomPadding pads the overview page.
   */
  @Override
  public void setContentVisible(boolean showContent) {
    if (showContent) {
      this.placeholderView.setVisibility(View.GONE);
      this.emptyState.setVisibility(View.VISIBLE);
    } else {
      this.emptyState.setVisibility(View.GONE);
      this.placeholderView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Sets the removal option before showing, so the dialog opens with the current choice.
   */
  public void setUploadEnabled(boolean canRemove) {
    this.uploadHelper.setAllowRemove(canRemove);
    this.uploadHelper.show();
  }

  /**
   * The time is formatted relative to now, and an empty result hides both the label and the value.
   * A clickable value is underlined over its whole length, shown in link color and opens the
   * presenter's default view through a throttled listener.
   */
  @Override
  public void setLastSeen(long timestamp, boolean clickable) {
    long now = System.currentTimeMillis();
    String text = RelativeTime.formatRelative(this.hostActivity, now, timestamp);
    if (text.isEmpty()) {
      this.lastSeenLabel.setVisibility(View.GONE);
      this.lastSeenText.setVisibility(View.GONE);
    } else {
      if (clickable) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new UnderlineSpan(), 0, span.length(), 0);
        this.lastSeenText.setText(span);
        this.lastSeenText.setTextColor(ThemeColors.linkColor);
        this.lastSeenText.setOnClickListener(new ThrottledClickListener() {
          @Override
          public void onThrottledClick(View v) {
            presenter.showDefaultView();
          }
        });
      } else {
        this.lastSeenText.setText(text);
        int color = this.darkThemeEnabled ? ThemeColors.accentColor : ThemeColors.textSecondary;
        this.lastSeenText.setTextColor(color);
        // Setting even a null click listener makes a view clickable again, so clickable is turned
        // off afterwards.
        this.lastSeenText.setOnClickListener(null);
        this.lastSeenText.setClickable(false);
      }

      this.lastSeenLabel.setVisibility(View.VISIBLE);
      this.lastSeenText.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void setSendButtonVisible(boolean visible) {
    // A fresh listener is attached each time the button is shown. Hiding it leaves the listener in
    // place.
    if (visible) {
      this.sendButton.setVisibility(View.VISIBLE);
      this.sendButton.setOnClickListener(new EditClickListener(this));
    } else {
      this.sendButton.setVisibility(View.GONE);
    }
  }

  /**
   * Hands the presenter the host activity, typed as Object.
   */
  @Override
  public Object getContext2() {
    return this.hostActivity;
  }

  @Override
  public void setFavoritePlayersEditMode(boolean editable) {
    this.favoritePlayersView.setEditMode(editable);
  }

  @Override
  public void openLeagueDetail(League league) {
    if (this.appState2.largeScreen) {
      LeagueFragment.newInstance(this.hostActivity.getSupportFragmentManager(),
          R.id.container_details, league, true, false);
    } else {
      LeagueDetailActivity.start(this.hostActivity, league);
    }
  }

  @Override
  public void dismissDialog() {
    // Closes only the progress dialog; the logout dialog is left to onPause.
    if (this.progressDialog != null) {
      this.progressDialog.dismiss();
    }
  }

  @Override
  public void setFollowVisible(boolean visible) {
    this.followItem.setVisible(visible);
  }

  @Override
  public void setFollowingEditMode(boolean editable) {
    this.followingView.setEditMode(editable);
  }

  @Override
  public void setMessageVisible(boolean visible) {
    this.messageItem.setVisible(visible);
  }

  /**
   * Reverses showErrorState and the loading state: hides loading, error and empty views and shows
   * the content, tabs and pager.
   */
  @Override
  public void showContent() {
    this.loadingView.setVisibility(View.GONE);
    this.errorView.setVisibility(View.GONE);
    this.emptyView.setVisibility(View.GONE);
    this.contentView.setVisibility(View.VISIBLE);
    this.tabLayout.setVisibility(View.VISIBLE);
    this.viewPager.setVisibility(View.VISIBLE);
  }

}
