/*
 * Builds the league header once in init as a vertical stack of the date line, the promotion card
 * and the header row. After that it only changes texts, visibility and listeners on those views.
 * setListeners attaches the callbacks, bind points the row at a league and its fold state, and
 * setDateHeader and setBanner switch the two optional parts on or off. Each call fully rewrites
 * its own part, so a recycled row can be rebound in any order. bind, the arrow's click handler and
 * applyFolded all share the folded flag, and applyFolded draws the arrow and the match count from
 * it.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.models.PromoBanner;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.views.images.ImageTransforms;

import lib.sports.live.scores.core.model.League;

/**
 * The header of one league in the score list: an optional date line above it (the day of the
 * league's first match), an optional promotion card, then the country and league name with the
 * number of matches and an arrow that folds the league's matches away. Folding is reported to the
 * LeagueSelectionListener; while the list shows every league anyway (search, selection mode) the
 * arrow is hidden. A tap on the header goes to the click listener with the league as tag.
 */
public class ScoreListLeagueItemViewImpl extends LinearLayout {

    /** Told when the user folds (value true) or unfolds (false) a league. */
    public interface LeagueSelectionListener {
        /**
         * value is the new fold state after the tap, not the old one.
         */
        void onLeagueToggled(League league, boolean value);
    }

    private TextView dateHeaderView;
    private LinearLayout bannerView;
    private TextView bannerTitleView;
    private TextView bannerSubtitleView;
    private ImageView bannerImageView;
    private LinearLayout headerRow;
    private TextView countryView;
    private TextView nameView;
    private TextView countView;
    private TextView foldView;

    /**
     * leagueListener and league stay null until setListeners and bind have run, and the arrow
     * ignores taps until both are set.
     */
    private LeagueSelectionListener leagueListener;
    private League league;
    /**
     * This is the view's own copy of the fold state: bind sets it and the arrow flips it. Each
     * bind overwrites it with the caller's value, so a toggle lasts only if the caller passes it
     * back on the next bind.
     */
    private boolean folded;

    public ScoreListLeagueItemViewImpl(Context context) {
        super(context);
        init(context);
    }

    public ScoreListLeagueItemViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // This is the base unit of 8dp, and most spacings below are one or two of it, e.g. 16px
        // and 32px at density 2.
        int padding = Math.round(8 * density);

        dateHeaderView = new TextView(context);
        dateHeaderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        dateHeaderView.setTypeface(Typeface.DEFAULT_BOLD);
        dateHeaderView.setAllCaps(true);
        // The date line has 16dp at the sides and above, and 8dp below.
        dateHeaderView.setPadding(padding * 2, padding * 2, padding * 2, padding);
        // It starts GONE, and setDateHeader is the only place that shows it.
        dateHeaderView.setVisibility(GONE);
        addView(dateHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        bannerView = new LinearLayout(context);
        bannerView.setOrientation(HORIZONTAL);
        bannerView.setGravity(Gravity.CENTER_VERTICAL);
        bannerView.setPadding(padding * 2, padding, padding * 2, padding);
        // The card stays hidden until setBanner gets a banner to show.
        bannerView.setVisibility(GONE);
        addView(bannerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bannerImageView = new ImageView(context);
        bannerImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The logo is a fixed 40dp square scaled to fit inside it, so logos of any shape leave the
        // card the same height.
        int imageSize = Math.round(40 * density);
        LayoutParams imageParams = new LayoutParams(imageSize, imageSize);
        imageParams.setMarginEnd(padding);
        bannerView.addView(bannerImageView, imageParams);
        LinearLayout bannerTexts = new LinearLayout(context);
        bannerTexts.setOrientation(VERTICAL);
        bannerView.addView(bannerTexts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bannerTitleView = new TextView(context);
        bannerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        bannerTexts.addView(bannerTitleView);
        bannerSubtitleView = new TextView(context);
        bannerSubtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        bannerTexts.addView(bannerSubtitleView);

        headerRow = new LinearLayout(context);
        headerRow.setOrientation(HORIZONTAL);
        headerRow.setGravity(Gravity.CENTER_VERTICAL);
        headerRow.setPadding(padding * 2, padding, padding, padding);
        // A light translucent grey band marks the header row over whatever background the theme
        // gives.
        headerRow.setBackgroundColor(Color.argb(0x14, 0x80, 0x80, 0x80));
        addView(headerRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout names = new LinearLayout(context);
        names.setOrientation(VERTICAL);
        // Width 0 with weight 1 gives the names all the space the count and the arrow leave.
        headerRow.addView(names, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        countryView = new TextView(context);
        countryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        countryView.setTextColor(Color.GRAY);
        countryView.setSingleLine(true);
        names.addView(countryView);
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        nameView.setSingleLine(true);
        names.addView(nameView);

        countView = new TextView(context);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        countView.setTextColor(Color.GRAY);
        countView.setPadding(padding, 0, padding, 0);
        headerRow.addView(countView);

        foldView = new TextView(context);
        // The arrow is a small downward triangle. applyFolded turns this arrow rather than
        // changing its text.
        foldView.setText("\u25BE");
        foldView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        foldView.setGravity(Gravity.CENTER);
        foldView.setPadding(padding, 0, padding, 0);
        // This keeps the arrow out of key focus navigation, so focus stays with the header row.
        foldView.setFocusable(false);
        foldView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until both bind and setListeners have run. The state is flipped
                // and drawn first, then reported, so the listener sees the view already in its new
                // state.
                if (league != null && leagueListener != null) {
                    folded = !folded;
                    applyFolded();
                    leagueListener.onLeagueToggled(league, folded);
                }
            }
        });
        headerRow.addView(foldView);
    }

    /**
     * @param clickListener    gets taps on the header, with the league as the view's tag
     * @param menuListener     builds the header's long-press menu
     * @param leagueListener   told when the league is folded or unfolded
     */
    public void setListeners(OnClickListener clickListener, OnCreateContextMenuListener menuListener, LeagueSelectionListener leagueListener) {
        this.leagueListener = leagueListener;
        // Clicks and the long-press menu go only to the header row. The date line and the banner
        // do not get them, and the banner sets its own click in setBanner.
        headerRow.setOnClickListener(clickListener);
        headerRow.setOnCreateContextMenuListener(menuListener);
    }

    /**
     * Shows (View.VISIBLE, 0) or hides (View.GONE) the date line, which names the day of startTime
     * (UTC milliseconds), e.g. "Saturday, 12 May".
     */
    public void setDateHeader(int visibility, long startTime) {
        // A startTime of 0 or less hides the line even when VISIBLE is requested. DateUtils
        // formats the day in the device's time zone and locale.
        if (visibility == VISIBLE && startTime > 0) {
            dateHeaderView.setText(DateUtils.formatDateTime(getContext(), startTime,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_NO_YEAR));
            dateHeaderView.setVisibility(VISIBLE);
        } else {
            dateHeaderView.setVisibility(GONE);
        }
    }

    /** Shows the promotion card above the league when show is true and a banner is given. */
    public void setBanner(boolean show, final PromoBanner banner) {
        // Clearing the click listener while hiding keeps a recycled row from opening the previous
        // banner's link.
        if (!show || banner == null) {
            bannerView.setVisibility(GONE);
            bannerView.setOnClickListener(null);
            return;
        }
        // Every banner color comes in a light and a dark version, and the dark one is used when
        // AppPreferences.isNonDefaultTheme returns true.
        boolean dark = AppPreferences.isNonDefaultTheme(getContext());
        bannerTitleView.setText(banner.title);
        // When the banner gives no title color, or one that cannot be parsed, the title keeps the
        // color it already has.
        bannerTitleView.setTextColor(parseColor(dark ? banner.titleColorDark : banner.titleColorLight, bannerTitleView.getCurrentTextColor()));
        // An empty subtitle falls back to the description, and when both are empty the line is
        // hidden.
        String subtitle = banner.subtitle.isEmpty() ? banner.description : banner.subtitle;
        bannerSubtitleView.setText(subtitle);
        bannerSubtitleView.setVisibility(subtitle.isEmpty() ? GONE : VISIBLE);
        bannerSubtitleView.setTextColor(parseColor(dark ? banner.subtitleColorDark : banner.subtitleColorLight, Color.GRAY));

        GradientDrawable background = new GradientDrawable();
        background.setColor(parseColor(dark ? banner.backgroundColorDark : banner.backgroundColorLight, Color.TRANSPARENT));
        int border = parseColor(dark ? banner.borderColorDark : banner.borderColorLight, Color.TRANSPARENT);
        // The border is always set and is at least 1px wide. When no border color is given it is
        // transparent and so not seen.
        background.setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density)), border);
        bannerView.setBackground(background);

        // imgUrl is used only when logoUrl is empty. When both are empty, the image view is
        // hidden.
        String image = banner.logoUrl.isEmpty() ? banner.imgUrl : banner.logoUrl;
        if (image.isEmpty()) {
            bannerImageView.setVisibility(GONE);
        } else {
            bannerImageView.setVisibility(VISIBLE);
            // Picasso, taken from ImageTransforms, loads the image asynchronously into the view.
            ImageTransforms.getPicasso(getContext()).load(image).into(bannerImageView);
        }

        // Only btn2Link makes the card tappable. An empty link leaves the card without a click
        // listener.
        final String link = banner.btn2Link;
        if (link.isEmpty()) {
            bannerView.setOnClickListener(null);
        } else {
            bannerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        // FLAG_ACTIVITY_NEW_TASK lets the link open even when the view's context
                        // is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        v.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app for the link: the tap does nothing.
                    }
                }
            });
        }
        bannerView.setVisibility(VISIBLE);
    }

    /**
     * Turns a banner color string into a color int, with or without a leading '#', so "1E88E5" is
     * read as "#1E88E5". Null, empty or unparseable values return fallback instead of throwing.
     */
    private static int parseColor(String value, int fallback) {
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Color.parseColor(value.startsWith("#") ? value : "#" + value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /**
     * @param league      the league shown
     * @param showScores  unused by the header; matches hide their scores themselves
     * @param folded      true when the user has folded the league away
     * @param listsAll    true while the list shows every league regardless of folding (search,
     *                    selection mode); the fold arrow is hidden then
     */
    public void bind(League league, boolean showScores, boolean folded, boolean listsAll) {
        this.league = league;
        this.folded = folded;
        // The click listener reads the plain tag. The keyed tags on the row and on the whole view
        // carry the same league for code that looks it up under that id.
        headerRow.setTag(league);
        headerRow.setTag(R.id.match_detail_content_fragment_league, league);
        setTag(R.id.match_detail_content_fragment_league, league);

        // The localized country is used when it is non-empty, so a league with country set and an
        // empty localizedCountry shows country. When there is neither, the country line is hidden.
        String country = league.localizedCountry != null && !league.localizedCountry.isEmpty() ? league.localizedCountry : league.country;
        countryView.setText(country == null ? "" : country);
        countryView.setVisibility(country == null || country.isEmpty() ? GONE : VISIBLE);
        nameView.setText(league.name);

        // A league with null events counts as 0, and a count of 0 shows no number.
        int count = league.events == null ? 0 : league.events.size();
        countView.setText(count > 0 ? String.valueOf(count) : "");
        // In listsAll mode the arrow is hidden, but the stored fold state is still applied, so the
        // count still follows folded.
        foldView.setVisibility(listsAll ? GONE : VISIBLE);
        applyFolded();
    }

    private void applyFolded() {
        // Folding turns the arrow a quarter turn counterclockwise. The count shows only while the
        // league is folded, so a folded league with 5 events shows "5" and the same league
        // unfolded shows nothing.
        foldView.setRotation(folded ? -90f : 0f);
        countView.setVisibility(folded ? VISIBLE : GONE);
    }
}
