/*
 * Builds a tinted two-line header in code, with a small grey country line above a bold league
 * name. setData stores the league for the click handler and fills both lines, and on a tap the
 * MatchListener receives that same League object.
 */
package com.soldavel.android.soccerlivescores.views.userPredictions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.helpers.MatchListener;

import lib.sports.live.scores.core.model.League;

/**
 * The league header of a group of predictions: country above the league name. A tap passes the
 * league to the listener, which opens it.
 */
public class UserPredictionLeagueListItemView extends LinearLayout {

    private TextView countryView;
    private TextView nameView;
    private MatchListener listener;
    private League league;

    public UserPredictionLeagueListItemView(Context context) {
        super(context);
        init(context);
    }

    public UserPredictionLeagueListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // 16 dp at the sides and 8 dp above and below, converted to pixels by the display density.
        setPadding(Math.round(16 * density), Math.round(8 * density), Math.round(16 * density), Math.round(8 * density));
        setBackgroundColor(Color.argb(0x14, 0x80, 0x80, 0x80));

        countryView = new TextView(context);
        countryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        countryView.setTextColor(Color.GRAY);
        // Single-line text cuts long names off instead of making the header taller.
        countryView.setSingleLine(true);
        addView(countryView);

        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        nameView.setSingleLine(true);
        addView(nameView);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until both a listener and a non-null league are set.
                if (listener != null && league != null) {
                    listener.onMatchChanged(league);
                }
            }
        });
    }

    public void setEventListener(MatchListener listener) {
        this.listener = listener;
    }

    public void setData(League league) {
        this.league = league;
        // A null league blanks both lines and, since it is stored, also turns taps off.
        if (league == null) {
            countryView.setText("");
            nameView.setText("");
            return;
        }
        // The localized country is used only when it is non-empty; with localizedCountry "" and
        // country "Spain" the line shows "Spain".
        String country = league.localizedCountry != null && !league.localizedCountry.isEmpty() ? league.localizedCountry : league.country;
        countryView.setText(country == null ? "" : country);
        // With neither name present the country line is removed, so the league name stands alone
        // in the header.
        countryView.setVisibility(country == null || country.isEmpty() ? GONE : VISIBLE);
        nameView.setText(league.name);
    }
}
