/*
 * Settings and about screen built as a scroll view of clickable rows. The rows share the app, open
 * three outside pages, rate the app and compose a feedback email. onCreate caches the app state
 * and the activity, and every click handler uses them later. The version line and the visibility
 * of the betting settings row are read from the app state when the view is built. The feedback
 * email body comes from buildFeedbackBody, which combines user, device and stored preference
 * values.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.RateDialog;
import com.soldavel.android.soccerlivescores.network.ShareBuilder;
import com.soldavel.android.soccerlivescores.util.AnalyticsTracker;

import lib.sports.live.scores.core.AppState;

public class MoreSettingsFragment extends Fragment {

    private AppState appState = null;


    private Activity activity;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appState = AppState.getInstance();

        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated root is cast to ScrollView, so the layout must keep a scroll view at its
        // top.
        ScrollView rootView = (ScrollView) inflater.inflate(R.layout.fragment_more_settings, container, false);

        LinearLayout container2 = (LinearLayout) rootView.findViewById(R.id.more_settings_container);
        if (!AppPreferences.isNonDefaultTheme(getContext())) {
            container2.setBackgroundColor(activity.getBaseContext().getResources().getColor(R.color.theme_1_bg_content));
        } else {
            container2.setBackgroundColor(activity.getBaseContext().getResources().getColor(R.color.theme_2_bg_content));
        }

        final View tellFriendRow = rootView.findViewById(R.id.tell_friend_row);
        tellFriendRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share is tracked first. ShareBuilder is given no extra content, and prepare
                // must run before build produces the intent that is started.
                AnalyticsTracker.trackEventWithLabel(activity, "Share", "Tell_Friend", "");
                ShareBuilder shareBuilder = new ShareBuilder(activity, null);
                shareBuilder.prepare();
                startActivity(shareBuilder.build());
            }
        });

        final View facebookRow = rootView.findViewById(R.id.facebook_row);
        facebookRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside pages are opened through RateDialog.openLink, with the activity as
                // context.
                RateDialog.openLink(activity, "https://m.facebook.com/ExamplePage/");
            }
        });

        final View twitterRow = rootView.findViewById(R.id.twitter_row);
        twitterRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateDialog.openLink(activity, "https://twitter.com/example_account");
            }
        });

        final View rateRow = rootView.findViewById(R.id.rate_row);
        rateRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateDialog.rateApp(activity);
            }
        });

        final View feedbackRow = rootView.findViewById(R.id.feedback_row);
        feedbackRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A mailto SENDTO intent restricts the choice to email apps. The subject joins the
                // app name and the feedback title with a dash.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","feedback@support.example", null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " - " + activity.getString(R.string.title_feedback));
                emailIntent.putExtra(Intent.EXTRA_TEXT, buildFeedbackBody());
                startActivity(emailIntent);
            }
        });

        final View openFaqRow = rootView.findViewById(R.id.open_faq_row);
        openFaqRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateDialog.openLink(activity, "http://support.example/help");
            }
        });

        TextView appVersionTv = (TextView) rootView.findViewById(R.id.version_textview);
        // For example, versionName "A" and versionCode 7 are shown as "A, Build 7 (release)".
        appVersionTv.setText(appState.versionName + ", Build " + appState.versionCode + " (release)");

        View betSettingsRow = rootView.findViewById(R.id.bet_settings_row);
        // When betting is disabled the row is removed from the layout rather than just made
        // invisible.
        betSettingsRow.setVisibility(appState.isBettingDisabled() ? View.GONE : View.VISIBLE);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        Analytics.trackScreen(activity, "MoreSettings");
    }


    /**
     * Returns a block framed by dashed lines that holds user, device, Android and app details,
     * with an optional preferences line.
     */
    private String buildFeedbackBody() {
        String userName;
        String userId;

        // An empty user id means nobody is logged in. The name becomes a placeholder, and the
        // device id takes the place of the user id.
        if (appState.user.id.isEmpty()) {
            userName = "<NOT LOGGED IN>";
            userId = appState.deviceId;
        } else {
            userName = appState.user.name;
            userId = appState.user.id;
        }

        // Reads the stored sports, odds and teams preferences, using their string-resource keys.
        String sport = AppPreferences.getString2(activity, activity.getString(R.string.sports_pref_key));
        String odds = AppPreferences.getString2(activity, activity.getString(R.string.odds_pref_key));
        String teams = AppPreferences.getString2(activity, activity.getString(R.string.teams_pref_key));

        String sportsStr = "";
        // The S/O/T line is added only when at least one of the three values is non-empty. For
        // example, sport "1" with empty odds and teams gives "\nS: (1), O: (), T: ()".
        if (!sport.isEmpty() || !odds.isEmpty() || !teams.isEmpty()) {
            sportsStr = "\nS: (" + sport + "), O: (" + odds + "), T: (" + teams + ")";
        }

        // The preferences line, when present, goes directly after the app version and before the
        // closing newline and dashes.
        return "---------------------------\n" +
                "UserName: " + userName + ", UserId: " + userId +
                ", Device: " + Build.MANUFACTURER + " / " + Build.MODEL +
                ", Android: " + Build.VERSION.RELEASE + " / " + Build.VERSION.SDK_INT +
                ", App: " + appState.versionName + sportsStr + "\n" +
                "----------------------------\n\n";
    }
}
