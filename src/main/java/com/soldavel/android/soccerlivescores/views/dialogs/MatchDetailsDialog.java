/*
 * Shows a dialog that cannot be cancelled, with the teams' names, logos, score and status above a
 * list of MatchEvent rows. The instance keeps the views and adapter from show, and loadListener
 * reuses them when the retry button runs a CommentsTask. Because of this, show must run before any
 * load result arrives. The first rows come from the array passed to show. A null array leaves the
 * empty view up until a load fills the list. Inside the dialog, the close icon is the only way
 * out.
 */
package com.soldavel.android.soccerlivescores.views.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.adapters.EventAdapter;
import com.soldavel.android.soccerlivescores.models.MatchEvent;
import com.soldavel.android.soccerlivescores.tasks.CommentsTask;
import com.soldavel.android.soccerlivescores.views.EventStatusView;
import com.soldavel.android.soccerlivescores.views.TeamImageLoader2;
import com.unity3d.services.core.properties.ClientProperties;

import lib.sports.live.scores.core.model.Event;

public class MatchDetailsDialog {

    private EventAdapter adapter;
    /**
     * Rows currently shown; replaced on each successful load.
     */
    private MatchEvent[] matches;
    private LinearLayout emptyView;
    private RelativeLayout loadingView;
    private ImageView retryButton;
    private RecyclerView eventsList;
    private LinearLayoutManager layoutManager;
    private Activity activity;

    /**
     * Set in show and read by the close button, which dismisses it.
     */
    private AlertDialog dialog = null;

    public interface DialogCallback {
    }

    public MatchDetailsDialog() {
    }

    public AlertDialog show(final Activity activity, LayoutInflater layoutInflater, DialogCallback callback, MatchEvent[] matches, final Event event) {

        View dialogView = layoutInflater.inflate(R.layout.dialog_match_details, null);

        this.activity = activity;
        this.matches = matches;

        // The dialog is created first and given its view, so the fields below can be wired to
        // views in that layout.
        dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(dialogView);

        eventsList = dialogView.findViewById(R.id.dialogMatchesList);
        emptyView = dialogView.findViewById(R.id.dialogMatchDetailsEmptyView);
        retryButton = dialogView.findViewById(R.id.dialogMatchDetailsRetryButton);
        loadingView = dialogView.findViewById(R.id.dialogMatchDetailsLoadingView);

        // A null array shows the empty view and creates no adapter here. A later load through
        // loadListener then creates the adapter and fills the list.
        if (matches == null) {
            emptyView.setVisibility(View.VISIBLE);
            eventsList.setVisibility(View.GONE);
        } else {
            eventsList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            adapter = new EventAdapter(activity.getApplicationContext(), this.matches);
            layoutManager = new LinearLayoutManager(ClientProperties.getApplicationContext());
            eventsList.setLayoutManager(layoutManager);
            eventsList.setHasFixedSize(true);
            // Keeps up to 20 off-screen row views ready for reuse.
            eventsList.setItemViewCacheSize(20);
            eventsList.setDrawingCacheEnabled(true);
            eventsList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            eventsList.setAdapter(adapter);
        }

        dialog.setCancelable(false);
        // The dialog is not shown on a finishing activity, but the views are still filled and the
        // dialog is returned.
        if (!activity.isFinishing()) {
            dialog.show();
        }

        TextView homeNameTextView = dialogView.findViewById(R.id.eventDetailsEventHomeName);
        ImageView homeIconImage = dialogView.findViewById(R.id.eventDetailsEventHomeIcon);
        TextView awayNameTextView = dialogView.findViewById(R.id.eventDetailsEventAwayName);
        ImageView awayIconImage = dialogView.findViewById(R.id.eventDetailsEventAwayIcon);

        TeamImageLoader2.loadTeamLogo(activity, homeIconImage, event.teamOneLogoUrl);
        TeamImageLoader2.loadTeamLogo(activity, awayIconImage, event.teamTwoLogoUrl);

        homeNameTextView.setText(event.teamOneName);
        awayNameTextView.setText(event.teamTwoName);

        TextView scoreView = dialogView.findViewById(R.id.eventDetialsScoreView);
        EventStatusView statusView = dialogView.findViewById(R.id.eventDetailsStatusView);

        // Only an event that is both canceled and postponed gets the postponed text. Otherwise the
        // trimmed goal strings are joined, so " 2" and "1 " give "2 : 1".
        if (event.isCanceled() && event.isPostponed()) {
            scoreView.setTypeface(null, Typeface.NORMAL);
            scoreView.setText(R.string.res_0x7f1104a8_livescores_eventlist_matchpostponed);
        } else {
            scoreView.setText(event.teamOneGoalString.trim() + " : " + event.teamTwoGoalString.trim());
        }

        statusView.setTextColor(Color.WHITE);
        statusView.setStatusText(event.statusText);

        ImageView closeButton = (ImageView) dialogView.findViewById(R.id.dialogMatchDetailsClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking isShowing makes a second tap after dismissal do nothing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is hidden behind the loading view until the task calls onLoaded or
                // onError on loadListener.
                loadingView.setVisibility(View.VISIBLE);
                eventsList.setVisibility(View.GONE);
                new CommentsTask(activity.getApplicationContext(), loadListener, String.valueOf(event.id)).execute();
            }
        });

        return dialog;
    }

    /**
     * Created with the instance, but the view fields it touches are set in show, so it must not be
     * used before show.
     */
    public CommentsTask.CommentsCallback loadListener = new CommentsTask.CommentsCallback() {
        @Override
        public void onLoaded(MatchEvent[] matchesList) {
            loadingView.setVisibility(View.GONE);
            eventsList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            matches = matchesList;
            // The adapter is reused when show got an array; after a null array the first load
            // creates it, e.g. show(null) then retry.
            if (adapter != null) {
                adapter.setEvents(matchesList);
                adapter.notifyDataSetChanged();
            } else {
                adapter = new EventAdapter(activity.getApplicationContext(), matchesList);
                layoutManager = new LinearLayoutManager(activity.getApplicationContext());
                eventsList.setLayoutManager(layoutManager);
                eventsList.setAdapter(adapter);
            }
            eventsList.scrollToPosition(0);
        }

        @Override
        public void onError(String errorMessage) {
            // On error the loading view goes away and the list comes back with its previous rows;
            // the empty view is left as it was.
            eventsList.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            eventsList.scrollToPosition(0);
        }
    };
}
