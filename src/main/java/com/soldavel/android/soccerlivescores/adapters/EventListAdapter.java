/*
 * Lists bookmaker odds rows for one market mode, each with the bookmaker's name, an optional logo
 * and two buttons whose labels and links come from that mode's pair of odds fields. The
 * constructor filters the given list once by isType(mode), so row count and positions refer to
 * that filtered copy. getView reuses rows through ViewHolder tags. Before ButtonBinder binds the
 * new item's links, it clears each button's listener and puts back a saved background, so a
 * recycled row starts from a reset state.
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
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.ButtonBinder;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.views.OddProviderLogoLoader;
import shared.core.app.common.base.model.BookmakerOdds;

import java.util.ArrayList;

public class EventListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<BookmakerOdds> items;
    private LayoutInflater inflater;
    /**
     * Selects the odds pair bound to the two buttons: 1 uses over15/under15, 2 uses
     * over25/under25, 3 uses over35/under35, 4 uses homeDraw/drawAway and 5 uses yes/no. Any other
     * value leaves the button text unchanged and binds no link.
     */
    private int mode;
    /**
     * Both backgrounds are taken from the buttons of the most recently inflated row and are shared
     * by every row. Each bind reapplies them before the buttons are bound again.
     */
    private Drawable leftBackground = null;
    private Drawable rightBackground = null;

    public EventListAdapter(final Context context, ArrayList<BookmakerOdds> items, int mode) {
        this.mode = mode;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Builds a new list rather than keeping the caller's, and drops entries whose isType(mode)
        // is false. For example, with 10 inputs of which 3 match, getCount returns 3 and rowIdx
        // 0..2 index this copy.
        this.items = new ArrayList<BookmakerOdds>();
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
     * This returns the row position itself, not the BookmakerOdds, so callers of getItem get back an
     * Integer.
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

        // A new row is inflated and its child views are looked up once and cached as the tag. A
        // recycled row reads them back from the tag instead of calling findViewById again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.row_list_item_event, parent, false);
            holder.logoView = (ImageView) convertView.findViewById(R.id.imageViewLogo);
            holder.buttonLeft = (Button) convertView.findViewById(R.id.buttonLeft);
            holder.buttonRight = (Button) convertView.findViewById(R.id.buttonRight);
            holder.titleView = (TextView) convertView.findViewById(R.id.textViewTitle);
            convertView.setTag(holder);
            // The shared backgrounds are refreshed only when a row is inflated. Binds of recycled
            // rows use whatever these fields last captured.
            leftBackground = holder.buttonLeft.getBackground();
            rightBackground = holder.buttonRight.getBackground();
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Title text
        holder.titleView.setText(item.name);

        // Logo
        if (item.logo.equals("")) {
            // item.logo must be non-null for the equals check. An empty string hides the logo
            // view. Any other value shows it and loads the image by providerId rather than by the
            // logo string.
            holder.logoView.setVisibility(View.GONE);
        } else {
            holder.logoView.setVisibility(View.VISIBLE);
            holder.titleView.setLines(1);
            OddProviderLogoLoader.loadOddProviderLogo(context, item.providerId, holder.logoView, null);
        }

        // Reset left button
        holder.buttonLeft.setOnClickListener(null);
        // Listeners are cleared before rebinding. Without this, a recycled row whose mode binds
        // nothing (the default branch) would still fire the previous item's link.
        holder.buttonLeft.setBackgroundDrawable(leftBackground);

        // Reset right button
        holder.buttonRight.setOnClickListener(null);
        holder.buttonRight.setBackgroundDrawable(rightBackground);

        // Set theme colors
        if (AppPreferences.isNonDefaultTheme(context) && Build.VERSION.SDK_INT >= 21) {
            // The theme text colour is applied only under the non-default theme on API 21 or
            // later. Otherwise the buttons keep their current text colour.
            holder.buttonLeft.setTextColor(ThemeColors.buttonTextColor);
            holder.buttonRight.setTextColor(ThemeColors.buttonTextColor);
        }

        // Bind buttons based on mode
        switch (mode) {
            case 1:
                holder.buttonLeft.setText(item.over15);
                ButtonBinder.bind(context, holder.buttonLeft, item.over15Url);
                holder.buttonRight.setText(item.under15);
                ButtonBinder.bind(context, holder.buttonRight, item.under15Url);
                break;
            case 2:
                holder.buttonLeft.setText(item.over25);
                ButtonBinder.bind(context, holder.buttonLeft, item.over25Url);
                holder.buttonRight.setText(item.under25);
                ButtonBinder.bind(context, holder.buttonRight, item.under25Url);
                break;
            case 3:
                holder.buttonLeft.setText(item.over35);
                ButtonBinder.bind(context, holder.buttonLeft, item.over35Url);
                holder.buttonRight.setText(item.under35);
                ButtonBinder.bind(context, holder.buttonRight, item.under35Url);
                break;
            case 4:
                holder.buttonLeft.setText(item.homeDraw);
                ButtonBinder.bind(context, holder.buttonLeft, item.homeDrawUrl);
                holder.buttonRight.setText(item.drawAway);
                ButtonBinder.bind(context, holder.buttonRight, item.drawAwayUrl);
                break;
            case 5:
                holder.buttonLeft.setText(item.yes);
                ButtonBinder.bind(context, holder.buttonLeft, item.yesUrl);
                holder.buttonRight.setText(item.no);
                ButtonBinder.bind(context, holder.buttonRight, item.noUrl);
                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * Caches the four child views of one inflated row. It is stored as that row's tag so that
     * recycled rows skip the lookups.
     */
    static public class ViewHolder {

        private ImageView logoView;
        private TextView titleView;
        private Button buttonLeft;
        private Button buttonRight;
    }
}
