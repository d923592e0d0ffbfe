/*
 * Shows bookmaker odds rows with three buttons, for mode 0 (homeOdd, drawOdd, awayOdd) or mode 4
 * (homeDraw, homeAway, drawAway), after filtering the input once by isType(mode). getView recycles
 * rows through a ViewHolder that also keeps each button's original background, captured when the
 * row is inflated. For each button, an empty URL blanks the background, greys the text under the
 * non-default theme and removes the listener. A non-empty URL restores the saved background and
 * attaches an ActionClickListener for that URL.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.helpers.ActionClickListener;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.views.OddProviderLogoLoader;
import shared.core.app.common.base.model.BookmakerOdds;

import java.util.ArrayList;

// Adapter for showing match odds
public class OddsListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<BookmakerOdds> items;
    private LayoutInflater inflater;
    /**
     * Only modes 0 and 4 bind buttons. For any other mode the buttons keep their inflated layout
     * text and get no listener from this adapter.
     */
    private int mode;

    /**
     * These adapter-level fields only mirror the current row's holder backgrounds while getView
     * runs. The per-row copies in ViewHolder are where the originals actually live.
     */
    private Drawable buttonBgFirst = null;
    private Drawable buttonBgSecond = null;
    private Drawable buttonBgThird = null;

    public OddsListAdapter(final Context context, ArrayList<BookmakerOdds> items, int mode) {
        this.mode = mode;
        this.context = context;
        // Filtered copy: only entries whose isType(mode) is true are kept. For example, in mode 4
        // a list of 6 with 2 matching gives getCount 2, and rowIdx indexes this copy.
        this.items = new ArrayList<BookmakerOdds>();
        inflater = LayoutInflater.from(context);
        for (BookmakerOdds match : items) {
            if (match.isType(mode)) {
                this.items.add(match);
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Like getItemId, this returns the position rather than the BookmakerOdds.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(int rowIdx, View convertView, ViewGroup parent) {

        BookmakerOdds item = items.get(rowIdx);
        ViewHolder holder;

        if (convertView == null) {

            // Inflation happens only for new rows. Recycled rows come back with their holder, and
            // with it the backgrounds saved at inflation.
            convertView = inflater.inflate(R.layout.row_list_item_odd, null);

            holder = new ViewHolder();
            holder.button1 = (Button) convertView.findViewById(R.id.button1);
            holder.button3 = (Button) convertView.findViewById(R.id.button3);
            holder.button2 = (Button) convertView.findViewById(R.id.button2);
            holder.titleView = (TextView) convertView.findViewById(R.id.textView1);
            holder.logoView = (ImageView) convertView.findViewById(R.id.imageView1);
            convertView.setTag(holder);

            // Backgrounds are saved per row. A button with a link gets its
            // background back from these saved drawables after being blanked earlier.
            holder.bgFirst = holder.button1.getBackground();
            holder.bgSecond = holder.button2.getBackground();
            holder.bgThird = holder.button3.getBackground();

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binds in this row's own original drawables before branching. A button blanked on an
        // earlier bind no longer has its original background to read back.
        buttonBgFirst = holder.bgFirst;
        buttonBgSecond = holder.bgSecond;
        buttonBgThird = holder.bgThird;

        // Set theme colors
        if (AppPreferences.isNonDefaultTheme(context) && Build.VERSION.SDK_INT >= 21) {
            holder.button1.setTextColor(ThemeColors.buttonTextColor);
            holder.button3.setTextColor(ThemeColors.buttonTextColor);
            holder.button2.setTextColor(ThemeColors.buttonTextColor);
        }

        holder.titleView.setText(item.name);

        // item.logo must be non-null. An empty string hides the logo. Any other value shows the
        // logo view, loads it by providerId and limits the title to one line.
        if (item.logo.equals("")) {
            holder.logoView.setVisibility(View.GONE);
        } else {
            holder.logoView.setVisibility(View.VISIBLE);
            holder.titleView.setLines(1);
            OddProviderLogoLoader.loadOddProviderLogo(context, item.providerId, holder.logoView, null);
        }

        // Bind urls / buttons based on mode
        // Mode 0
        if (mode == 0) {

            holder.button1.setText(item.homeOdd);
            if (item.homeUrl.equals("")) {
                // A fully transparent colour replaces the background drawable. Because of this,
                // the original drawable has to come from the holder when a later bind has a URL.
                holder.button1.setBackgroundColor(0x00000000);
                if (AppPreferences.isNonDefaultTheme(context)) {
                    holder.button1.setTextColor(ThemeColors.disabledTextColor);
                }
                holder.button1.setOnClickListener(null);
            } else {
                holder.button1.setBackgroundDrawable(buttonBgFirst);
                holder.button1.setOnClickListener(new ActionClickListener(item.homeUrl, context));
            }

            holder.button3.setText(item.awayOdd);
            if (item.awayUrl.equals("")) {
                holder.button3.setBackgroundColor(0x00000000);
                if (AppPreferences.isNonDefaultTheme(context)) {
                    holder.button3.setTextColor(ThemeColors.disabledTextColor);
                }
                holder.button3.setOnClickListener(null);
            } else {
                holder.button3.setBackgroundDrawable(buttonBgThird);
                holder.button3.setOnClickListener(new ActionClickListener(item.awayUrl, context));
            }

            holder.button2.setText(item.drawOdd);
            if (item.drawUrl.equals("")) {
                holder.button2.setBackgroundColor(0x00000000);
                if (AppPreferences.isNonDefaultTheme(context)) {
                    holder.button2.setTextColor(ThemeColors.disabledTextColor);
                }
                holder.button2.setOnClickListener(null);
            } else {
                holder.button2.setBackgroundDrawable(buttonBgSecond);
                holder.button2.setOnClickListener(new ActionClickListener(item.drawUrl, context));
            }
        }

        // Mode 4
        if (mode == 4) {

            holder.button1.setText(item.homeDraw);
            if (item.homeDrawUrl.equals("")) {
                holder.button1.setBackgroundColor(0x00000000);
                if (AppPreferences.isNonDefaultTheme(context)) {
                    holder.button1.setTextColor(ThemeColors.disabledTextColor);
                }
                holder.button1.setOnClickListener(null);
            } else {
                holder.button1.setBackgroundDrawable(buttonBgFirst);
                holder.button1.setOnClickListener(new ActionClickListener(item.homeDrawUrl, context));
            }

            holder.button3.setText(item.drawAway);
            if (item.drawAwayUrl.equals("")) {
                holder.button3.setBackgroundColor(0x00000000);
                if (AppPreferences.isNonDefaultTheme(context)) {
                    holder.button3.setTextColor(ThemeColors.disabledTextColor);
                }
                holder.button3.setOnClickListener(null);
            } else {
                holder.button3.setBackgroundDrawable(buttonBgThird);
                holder.button3.setOnClickListener(new ActionClickListener(item.drawAwayUrl, context));
            }

            holder.button2.setText(item.homeAway);
            if (item.homeAwayUrl.equals("")) {
                holder.button2.setBackgroundColor(0x00000000);
                if (AppPreferences.isNonDefaultTheme(context)) {
                    holder.button2.setTextColor(ThemeColors.disabledTextColor);
                }
                holder.button2.setOnClickListener(null);
            } else {
                holder.button2.setBackgroundDrawable(buttonBgSecond);
                holder.button2.setOnClickListener(new ActionClickListener(item.homeAwayUrl, context));
            }
        }

        return convertView;
    }

    /**
     * Per-row cache of the child views plus the three buttons' original backgrounds. It is stored
     * as the row's tag.
     */
    static public class ViewHolder {

        private TextView titleView;
        private Button button1;
        private Button button3;
        private Button button2;
        private ImageView logoView;
        private Drawable bgFirst;
        private Drawable bgSecond;
        private Drawable bgThird;
    }
}
