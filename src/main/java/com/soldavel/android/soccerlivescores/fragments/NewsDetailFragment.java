/*
 * Shows one news item inside the match-detail layout by adding a hosted fragment: a
 * PreMatchesFragment for "pre_match_news" widgets, otherwise the library NewsDetailFragment, with
 * this fragment passed to either one as its listener. The static show() and onNewsItemClicked()
 * both build a new instance with "item" and "position" arguments, which onCreate() reads back, so
 * each further tap stacks another instance on the back stack. onCreateView() writes a light or
 * dark palette into the ThemeColors object before it adds the hosted fragment, and onPause() may
 * overwrite that palette with a competition palette. An ad banner is loaded when the view is
 * built, removed on pause and loaded again on resume, next to AATKit's own pause and resume calls.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.gomakit.fragments.PreMatchesFragment;
import com.example.gomakit.helpers.AppConfig;
import com.example.gomakit.helpers.ThemeColors;
import com.example.gomakit.model.Widget;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.TeamProfileActivity;
import com.soldavel.android.soccerlivescores.network.AdsUtils;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.views.adBanner.AdBannerView;
import com.taltator.addapptr.AATKit;
import lib.sports.live.scores.core.AppState;

import java.io.Serializable;

/**
 * Implements both hosted-fragment listener interfaces, which lets onCreateView pass this to their
 * newInstance factories.
 */
public class NewsDetailFragment extends Fragment implements com.example.gomakit.fragments.NewsDetailFragment.NewsClickListener, Serializable, PreMatchesFragment.PreMatchesListener {

    private View rootView;
    private FragmentActivity activity;
    private androidx.fragment.app.FragmentManager fragmentManager;
    private ThemeColors colors;
    private FrameLayout frameContainer;
    private RelativeLayout backgroundLayout;

    /**
     * The news widget and its index come from the "item" and "position" arguments; for a pre-match
     * widget, position indexes widget.preMatchNews.
     */
    private Widget widget;
    private int position = 0;
    /**
     * onCreate replaces this default with the "competition" argument. show() stores no such entry,
     * so the field can end up null, and onPause allows for that.
     */
    private Boolean isCompetition = false;
    private AdBannerView adBanner;
    private AppState appState;
    private AppConfig appConfig;

    public NewsDetailFragment() { }

    /**
     * Builds a new instance with "item" and "position" arguments and replaces whatever fragment
     * holds contentId. With useBackStack true the replacement is recorded, so Back restores the
     * previous fragment; with false it is not recorded. When clearAds is set,
     * AdsUtils.clearBackStack runs before the transaction is built.
     */
    public static void show(androidx.fragment.app.FragmentManager fragmentManager, int contentId, Widget widget, int position, boolean useBackStack, boolean clearAds) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", widget);
        bundle.putSerializable("position", position);
        Fragment newFragment = new NewsDetailFragment();
        newFragment.setArguments(bundle);
        if (clearAds) {
            AdsUtils.clearBackStack(fragmentManager);
        }
        if (useBackStack) {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(contentId, newFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        else {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(contentId, newFragment);
            transaction.commit();
        }
    }

    /**
     * Opens the tapped item in a new instance of this fragment in R.id.fragmentContainer, on the
     * back stack, and forwards the current isCompetition so the palette check in onPause carries
     * over. It uses the fragmentManager from onCreate, which is set only when getActivity() was
     * non-null at that point.
     */
    @Override
    public void onNewsItemClicked(Widget widget, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", widget);
        bundle.putSerializable("position", position);
        bundle.putSerializable("competition", isCompetition);
        Fragment newFragment = new NewsDetailFragment();
        newFragment.setArguments(bundle);
        // Switching to a new fragment on the back stack
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragmentContainer, newFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * On large screens the competition opens as a LiveScoreFragment in R.id.fragmentContainer on
     * the back stack; on other screens it opens TeamProfileActivity. Both paths pass the
     * competition's ID and name under the INTENT_EXTRA_TEAM_ID and INTENT_EXTRA_TEAM_NAME keys.
     */
    @Override
    public void onCompetitionClick(String competitionId, String competitionName) {
        if (appState.largeScreen) {
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_EXTRA_TEAM_ID", competitionId);
            bundle.putString("INTENT_EXTRA_TEAM_NAME", competitionName);
            Fragment newFragment = new LiveScoreFragment();
            newFragment.setArguments(bundle);
            // Switching to a new fragment on the back stack
            androidx.fragment.app.FragmentTransaction transaction = (activity).getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentContainer, newFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        else {
            // Opening the team profile page
            Intent detailIntent = new Intent(activity, TeamProfileActivity.class);
            detailIntent.putExtra("INTENT_EXTRA_TEAM_ID", competitionId);
            detailIntent.putExtra("INTENT_EXTRA_TEAM_NAME", competitionName);
            activity.startActivity(detailIntent);
        }
    }

    /**
     * Needs arguments holding "item" and an Integer "position", as show() and onNewsItemClicked()
     * both provide; position is unboxed into an int field.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        widget = (Widget) getArguments().getSerializable("item");
        position = (Integer) getArguments().getSerializable("position");
        isCompetition = (Boolean) getArguments().getSerializable("competition");
        if (activity != null) {
            fragmentManager = getFragmentManager();
        }
        // The config is loaded here, before any view is built.
        appConfig = AppConfig.getInstance();
        appConfig.load();
        appState = AppState.getInstance();
    }

    /**
     * The order of steps matters: views are looked up first, then the palette is written, and only
     * then is the hosted fragment added, so that fragment is created after the palette is in
     * place.
     */
    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Getting the theme colors
        colors = ThemeColors.getInstance();
        // Inflating the view
        rootView = inflater.inflate(R.layout.fragment_match_detail, container, false);
        // Setting the ads up
        adBanner = rootView.findViewById(R.id.adView);
        adBanner.loadAd(); // One call to init ads
        frameContainer = rootView.findViewById(R.id.frameLayout);
        backgroundLayout = rootView.findViewById(R.id.backgroundLayout);
        // layoutBackground is read before the theme branch below writes the palette, so it takes
        // whatever value the ThemeColors object holds at this point.
        backgroundLayout.setBackgroundColor(Color.parseColor(colors.layoutBackground));

        // Special handling for dark mode
        if (AppPreferences.isNonDefaultTheme(getContext())) {
            // Win, draw, loss and hint colors are the same in both branches; the text, background,
            // title and gradient colors switch between dark and light values.
            colors.setWinColor("#ff5ba465");
            colors.setDrawColor("#fff4c712");
            colors.setLossColor("#cc2f2f");
            colors.setTextColor("#ffffff");
            colors.setSecondaryTextColor("#ffefefef");
            colors.setBackgroundColor("#FF161616");
            colors.setSecondaryBackgroundColor("#ff303030");
            colors.setTitleColor("#ffdfdfdf");
            colors.setHintColor("#8c96a0");

            colors.setGradientStartColor("#ffffff");
            colors.setGradientEndColor("#ffffff");
        }
        else {
            colors.setWinColor("#ff5ba465");
            colors.setDrawColor("#fff4c712");
            colors.setLossColor("#cc2f2f");
            colors.setTextColor("#FF161616");
            colors.setSecondaryTextColor("#ff303030");
            colors.setBackgroundColor("#ffffff");
            colors.setSecondaryBackgroundColor("#ffefefef");
            colors.setTitleColor("#FF161616");
            colors.setHintColor("#8c96a0");

            colors.setGradientStartColor("#FF161616");
            colors.setGradientEndColor("#FF161616");
        }

        // frameBackground is read after the palette writes, unlike layoutBackground above.
        frameContainer.setBackgroundColor(Color.parseColor(colors.frameBackground));

        // If we're given a widget use that. A restored state brings the hosted fragment back with
        // the FragmentManager, so none is added then.
        if (widget != null && savedInstanceState == null) {
            // The transaction goes through getFragmentManager(), the manager this fragment itself
            // belongs to, not a child manager, so the hosted fragment goes into that manager's
            // R.id.fragmentContainer.
            androidx.fragment.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // For pre-match news, position must fall within widget.preMatchNews because the hosted
            // fragment is built from that entry's game.matchProviderId; for example, position 2
            // needs at least three entries.
            if (widget.type.equals("pre_match_news")) {
                // add() rather than replace() is used; the hosted fragment is added once per fresh
                // state.
                transaction.add(R.id.fragmentContainer, PreMatchesFragment.newInstance(widget.preMatchNews[position].game.matchProviderId, this));
                transaction.commit();
            }
            else {
                // Any other widget type is passed whole to the library news fragment, together
                // with position.
                transaction.add(R.id.fragmentContainer, com.example.gomakit.fragments.NewsDetailFragment.newInstance(widget, position, this));
                transaction.commit();
            }
        }

        // Returning the rootView to display
        return rootView;
    }

    /**
     * Ads are paused and AATKit is told of the pause before super.onPause(); the palette work
     * comes after it.
     */
    @Override
    public void onPause() {
        pauseAds();
        AATKit.onActivityPause(activity);
        // Pausing the parent fragment
        super.onPause();
        // Getting colors
        colors = ThemeColors.getInstance();
        // The competition palette is written only when the flag is TRUE; a null or false flag
        // leaves the palette as onCreateView set it.
        if (isCompetition != null && isCompetition) {
            // Setting the colors
            colors = ThemeColors.getInstance();
            colors.setWinColor("#ffffff");
            colors.setDrawColor("#fff4c712");
            colors.setLossColor("#cc2f2f");
            colors.setTextColor("#9923EA");
            colors.setSecondaryTextColor("#00000000");
            colors.setBackgroundColor("#ffffff");
            colors.setSecondaryBackgroundColor("#45077c");
            colors.setTitleColor("#FF161616");
            colors.setHintColor("#ffffff");
            colors.setAccentStartColor("#7959CD");
            colors.setAccentEndColor("#9923EA");
            colors.setGradientStartColor("#0A1956");
            colors.setGradientEndColor("#225DA3");
        }
    }

    @Override
    public void onResume() {
        // Resuming the parent fragment
        super.onResume();
        // AATKit resumes before the banner's own onResume and before resumeAds() loads the ad
        // again after onPause removed it.
        AATKit.onActivityResume(activity);
        if (adBanner != null) {
            adBanner.onResume();
        }
        int orientation = getResources().getConfiguration().orientation;
        resumeAds();
    }

    // Helper method to pause displaying ads
    protected void pauseAds() {
        // adBanner stays null until onCreateView runs, so both ad helpers check it first.
        if (adBanner != null) {
            adBanner.removeAd();
        }
    }

    // Helper method to resume displaying ads
    protected void resumeAds() {
        if (adBanner != null) {
            adBanner.loadAd();
        }
    }
}
