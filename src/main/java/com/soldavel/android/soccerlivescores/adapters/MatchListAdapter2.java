/*
 * Shows match events as rows of time, title, detail text and icon, on top of
 * HeaderFooterListAdapter. setItems replaces the adapter's own list and updateMatchStatus edits
 * one event in it, and both call notifyDataSetChanged so rows are rebound through getItemView and
 * buildView. Rows are recycled through a view holder. One shared click listener reads the bound
 * event back from the row's tag and hands it to the MatchClickListener.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.adapters.list.HeaderFooterListAdapter;
import com.soldavel.android.soccerlivescores.adapters.list.ListEntry;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.DateHelper;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.views.ImageLoaderUtils;
import lib.sports.live.scores.core.AppState;
import shared.data.core.model.base.entities.MatchEvent;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatchListAdapter2 extends HeaderFooterListAdapter {

    /**
     * advancedMode is read from settings.config on every bind, so a change shows on the next
     * rebind.
     */
    private AppState settings = AppState.getInstance();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Chosen once in the constructor: the alternate theme text color on tablets, the normal one
     * otherwise. It colors time and name when no other rule applies.
     */
    private int textColor = 0;
    /**
     * setItems copies the references into this list, so later changes to the caller's list are not
     * seen here, while the MatchEvent objects themselves are shared.
     */
    private ArrayList<MatchEvent> items = new ArrayList<MatchEvent>();
    private MatchClickListener listener = null;
    /**
     * The same instance is set on every row. Because buildView re-tags the row with its current
     * event on each bind, a recycled row reports the event it now shows. Clicks do nothing when no
     * listener was given or the row has no event tag.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (listener == null) {
                return;
            }

            MatchEvent match = (MatchEvent) view.getTag(R.id.detailDialog);
            if (match == null) {
                return;
            }

            listener.onMatchClick(match);
        }

    };

    public MatchListAdapter2(Context context, MatchClickListener listener, ArrayList<ListEntry> emptyItems) {
        super(context, emptyItems, false);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;

        textColor = AppPreferences.isTablet(context) ? ThemeColors.altTextColor : ThemeColors.textColor;
    }

    public interface MatchClickListener {

        void onMatchClick(MatchEvent match);
    }

    /**
     * A row is inflated only when no view is passed for reuse, and the holder is kept as the row's
     * plain tag. The event goes under a separate keyed tag so the two don't overwrite each other.
     * Colors and icon are assigned on every branch below, because a reused row still carries the
     * previous event's look.
     */
    private View buildView(int position, View row, ViewGroup parent) {
        MatchViewHolder holder;

        if (row == null) {
            row = inflater.inflate(R.layout.matches_match_list_item, parent, false);

            holder = new MatchViewHolder();
            holder.timeView = (TextView) row.findViewById(R.id.matchesTimeView);
            holder.nameView = (TextView) row.findViewById(R.id.matchesNameView);
            holder.detailView = (TextView) row.findViewById(R.id.detailDialog);
            holder.iconView = (ImageView) row.findViewById(R.id.matchesIconView);
            row.setOnClickListener(clickListener);

            row.setTag(holder);
        } else {
            holder = (MatchViewHolder) row.getTag();
        }

        // Set values
        MatchEvent match = items.get(position);
        row.setTag(R.id.detailDialog, match);
        // timestamp must be a decimal string; otherwise Long.parseLong throws
        // NumberFormatException and the bind fails.
        holder.timeView.setText(DateHelper.formatTime(context, Long.valueOf(Long.parseLong(match.timestamp))));
        holder.nameView.setText(match.title);

        // Auto-linking is switched off before the text is set, so the only links are the ones
        // LinkHelper adds below.
        holder.detailView.setAutoLinkMask(0);
        if (match.immediateNewsText.isEmpty()) {
            holder.detailView.setText(match.text);
        } else {
            // The news line is appended after a newline and styled from match.text.length() to the
            // end. For text "Goal" and news "VAR check" the string is 14 characters long, and
            // characters 4 to 14 (the newline and the news) are italic in the accent color.
            String string = match.text + "\n" + match.immediateNewsText;
            SpannableString spanString = new SpannableString(string);

            spanString.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), match.text.length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(ThemeColors.accentColor), match.text.length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.detailView.setText(spanString);
        }

        // Set clickable style for match detail (references and such)
        if (settings.config.advancedMode || match.important || match.type == MatchEvent.TYPE_GOAL || match.type == MatchEvent.TYPE_CANCELLED_GOAL) {
            LinkHelper.addLinks(holder.detailView);
        }

        // Non-goal rows reset the time color to textColor so a recycled goal row doesn't keep the
        // accent color.
        if (match.type == MatchEvent.TYPE_GOAL) {
            holder.timeView.setTextColor(ThemeColors.accentColor);
        } else {
            holder.timeView.setTextColor(textColor);
        }

        // Set text color
        if (match.type == MatchEvent.TYPE_GOAL) {
            holder.nameView.setTextColor(ThemeColors.accentColor);
        } else if (match.highlighted) {
            holder.nameView.setTextColor(ThemeColors.primaryHighlightColor);
        } else if (settings.config.advancedMode && match.marked) {
            holder.nameView.setTextColor(ThemeColors.markedColor);
        } else if (match.important) {
            holder.nameView.setTextColor(ThemeColors.accentColor);
        } else {
            holder.nameView.setTextColor(textColor);
        }

        // The four typed events use fixed drawables. Any other type goes through the image loader
        // with default_logo as placeholder, and passes the event's imageId only when hasImage is
        // set.
        if (match.type == MatchEvent.TYPE_GOAL) {
            holder.iconView.setImageResource(R.drawable.ic_matchevent_goal);
        } else if (match.type == MatchEvent.TYPE_CANCELLED_GOAL) {
            holder.iconView.setImageResource(R.drawable.ic_matchevent_cancelledgoal);
        } else if (match.type == MatchEvent.TYPE_SUBSTITUTION) {
            holder.iconView.setImageResource(R.drawable.ic_matchevent_substitution);
        } else if (match.type == MatchEvent.TYPE_WHISTLE) {
            holder.iconView.setImageResource(R.drawable.ic_matchevent_whistle);
        } else if (match.hasImage) {
            ImageLoaderUtils.loadImage(context, match.imageId, match.imageType, R.drawable.default_logo, holder.iconView);
        }  else {
            ImageLoaderUtils.loadImage(context, "", match.imageType, R.drawable.default_logo, holder.iconView);
        }

        return row;
    }

    private static class MatchViewHolder {

        private TextView timeView;
        private TextView nameView;
        private TextView detailView;
        private ImageView iconView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public View getItemView(int position, View row, ViewGroup parent) {
        return buildView(position, row, parent);
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getFooterCount() {
        return 1;
    }

    public void setItems(ArrayList<MatchEvent> items) {
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    /**
     * Only the first event with a matching matchId gets the text. The list is refreshed even when
     * nothing matched.
     */
    public void updateMatchStatus(int matchId, String immediateNewsText) {
        for (MatchEvent match : items) {
            if (match.matchId == matchId) {
                match.immediateNewsText = immediateNewsText;
                break;
            }
        }

        notifyDataSetChanged();
    }

    private static class LinkHelper {

        private static final String[] URL_PREFIXES = { "http://", "https://" };
        private static final Pattern URL_PATTERN = Pattern.compile("([hH][tT][tT][pP][sS]?:\\/\\/|[wW]{3}\\.)\\S*\\.\\S*");

        public static void addLinks(TextView textView) {
            textView.setAutoLinkMask(0);

            Linkify.TransformFilter transformFilter = new Linkify.TransformFilter() {

                @Override
                public String transformUrl(Matcher match, String url) {
                    if (url != null) {
                        if (url.toLowerCase().startsWith("www.")) {
                            return "http://" + url;
                        } else {
                            for (String prefix : URL_PREFIXES) {
                                if (url.toLowerCase().startsWith(prefix)) {
                                    return prefix + url.substring(prefix.length());
                                }
                            }
                        }
                    }

                    return url;
                }

            };

            Linkify.addLinks(textView, URL_PATTERN, null, null, transformFilter);
        }
    }

}
