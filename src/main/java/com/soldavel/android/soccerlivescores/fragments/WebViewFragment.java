/*
 * Shows a web page given by the "url" argument by hosting the library WebViewFragment, through
 * this fragment's child manager, inside the match-detail layout. Each time the view is built, it
 * loads AppConfig, reads the arguments and writes a light or dark palette into the ThemeColors
 * object; the inner fragment is added only while its container is empty. On pause, AATKit is told
 * first, and a "competition" argument of TRUE then writes a competition palette into ThemeColors.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.example.gomakit.helpers.AppConfig;
import com.example.gomakit.helpers.ThemeColors;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.taltator.addapptr.AATKit;

public class WebViewFragment extends Fragment {

    private View rootView;

    private Activity activity;

    private FrameLayout frameLayout;
    private ThemeColors colors;
    /**
     * Both fields are read in onCreateView, not onCreate; if the "competition" argument is absent,
     * isCompetition becomes null.
     */
    private String url;
    private Boolean isCompetition = false;
    private AppConfig appConfig;

    public WebViewFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Getting the theme colors
        colors = ThemeColors.getInstance();
        // Loading the config
        appConfig = AppConfig.getInstance();
        appConfig.load();

        // Restoring the arguments
        activity = getActivity();
        // Needs non-null arguments; url goes directly to the inner fragment's constructor.
        url = getArguments().getString("url");
        isCompetition = (Boolean) getArguments().getSerializable("competition");
        if (activity != null) {
            getFragmentManager();
        }
        // Inflating the view
        rootView = inflater.inflate(R.layout.fragment_match_detail, container, false);

        // Unlike NewsDetailFragment, this palette also sets the accent pair, which matches the
        // gradient pair: white in dark mode and near-black otherwise.
        if (AppPreferences.isNonDefaultTheme(getContext())) {
            colors.setWinColor("#ff5ba465");
            colors.setDrawColor("#fff4c712");
            colors.setLossColor("#cc2f2f");
            colors.setTextColor("#ffffff");
            colors.setSecondaryTextColor("#ffefefef");
            colors.setBackgroundColor("#FF161616");
            colors.setSecondaryBackgroundColor("#ff303030");
            colors.setTitleColor("#ffdfdfdf");
            colors.setHintColor("#8c96a0");

            colors.setAccentStartColor("#ffffff");
            colors.setAccentEndColor("#ffffff");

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

            colors.setAccentStartColor("#FF161616");
            colors.setAccentEndColor("#FF161616");

            colors.setGradientStartColor("#FF161616");
            colors.setGradientEndColor("#FF161616");
        }

        frameLayout = rootView.findViewById(R.id.frameLayout);

        // Adding the web view fragment
        if (getChildFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {
            // Checking the child manager first means a recreated view does not add a second web
            // fragment over the one the manager restored.
            androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // add() runs only when no inner web view fragment is already present.
            transaction.add(R.id.fragmentContainer, new com.example.gomakit.fragments.WebViewFragment(url));
            transaction.commit();
        }

        // Returning the rootView to display
        return rootView;
    }

    @Override
    public void onPause() {
        // activity is set in onCreateView, so AATKit gets the activity captured when the view was
        // built.
        AATKit.onActivityPause(activity);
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
        super.onResume();
        AATKit.onActivityResume(activity);
    }
}
