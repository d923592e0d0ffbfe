/*
 * Shows match events as rows with a minute label, an optional icon for the kind of event and the
 * event's comment text. The events array comes from the constructor or setEvents and is read
 * directly by position; a null array yields no rows. Each bind first resets the icon and typeface.
 * The event type then picks the icon and whether the text is bold, and the theme preference picks
 * the text colours.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.models.MatchEvent;
import com.soldavel.android.soccerlivescores.network.AppPreferences;

public class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, and getItemCount then reports zero. A null entry only hides the sub-container,
     * and the row's other views keep what they last showed.
     */
    private MatchEvent[] events;
    private Context context;
    public EventAdapter(Context c, MatchEvent[] fr) {
        this.context = c;
        this.events = fr;
    }
    /**
     * The adapter ends up holding the caller's array itself, not a copy, and nothing is signalled
     * to the RecyclerView here.
     */
    public void setEvents(MatchEvent[] matchEvents) {
        events = new MatchEvent[matchEvents.length];
        events = matchEvents;
    }
    public int getItemCount() {
        if(events != null) {
            return events.length;
        } else {
            return 0;
        }
    }
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MatchEvent match = events[position];
        EventViewHolder vh = (EventViewHolder) holder;
        // Hidden for every row, null entries included.
        vh.subContainer.setVisibility(View.GONE);
        if (match != null) {
            // Added time is shown after a plus sign: elapsedMinutes 45 with extraMinutes 2 gives
            // 45+2', and with extraMinutes 0 it gives 45'.
            if(match.extraMinutes != 0) {
                vh.minuteText.setText(match.elapsedMinutes + "+" + match.extraMinutes + "'");
            } else {
                vh.minuteText.setText(match.elapsedMinutes+"'");
            }
            // Reset before the type checks, so a recycled row never keeps the icon or bold text of
            // a goal bound earlier. The typeface is rebuilt as NORMAL from the current one.
            vh.eventIcon.setVisibility(View.GONE);
            vh.eventText.setTypeface(Typeface.create(vh.eventText.getTypeface(), Typeface.NORMAL));
            // Only goals switch the text to bold; cards and substitutions keep the normal weight.
            // The subtype is compared with the literal first, so a null subtype simply matches
            // nothing.
            if(match.eventType != null) {
                // A card with a subtype other than red or yellow gets no icon.
                if(match.eventType.equals("card") && "red".equals(match.eventSubtype)) {
                    vh.eventIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.event_redcard));
                    vh.eventText.setTypeface(vh.eventText.getTypeface(), Typeface.NORMAL);
                    vh.eventIcon.setVisibility(View.VISIBLE);
                }
                if(match.eventType.equals("card") && "yellow".equals(match.eventSubtype)) {
                    vh.eventIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.event_yellowcard));
                    vh.eventText.setTypeface(vh.eventText.getTypeface(), Typeface.NORMAL);
                    vh.eventIcon.setVisibility(View.VISIBLE);
                }
                if(match.eventType.equals("goal")) {
                    vh.eventIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.event_football));
                    vh.eventText.setTypeface(vh.eventText.getTypeface(), Typeface.BOLD);
                    vh.eventIcon.setVisibility(View.VISIBLE);
                }
                if(match.eventType.equals("subst")) {
                    vh.eventIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.event_substitution));
                    vh.eventText.setTypeface(vh.eventText.getTypeface(), Typeface.NORMAL);
                    vh.eventIcon.setVisibility(View.VISIBLE);
                }
                // Unknown event types get no icon; when eventType is null the icon is hidden too.
                if( !match.eventType.equals("goal") && !match.eventType.equals("subst") && ! match.eventType.equals("card")) {
                    vh.eventIcon.setVisibility(View.GONE);
                }
            }
            // Set for every non-null event, whatever its type.
            vh.eventText.setText(match.comment);
            // The minute colour is the same in both themes, so only the event text colour depends
            // on the theme preference, which is read again on every bind.
            if(AppPreferences.isNonDefaultTheme(context)) {
                vh.minuteText.setTextColor(context.getResources().getColor(R.color.white_transparent));
                vh.eventText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                vh.minuteText.setTextColor(context.getResources().getColor(R.color.white_transparent));
                vh.eventText.setTextColor(context.getResources().getColor(R.color.event_text));
            }
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_row_layout,parent,false);
        return new EventViewHolder(itemView);
    }
    /**
     * Looks up the row's views once per inflated layout, so binding does no view searches.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container, subContainer;
        TextView minuteText;
        ImageView eventIcon;
        TextView eventText;
        public EventViewHolder(View itemView){
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.rowContainer);
            minuteText = (TextView) itemView.findViewById(R.id.eventMinute);
            subContainer = (LinearLayout) itemView.findViewById(R.id.eventPlayerLogoContainer);
            eventIcon = (ImageView) itemView.findViewById(R.id.eventIcon);
            eventText = (TextView) itemView.findViewById(R.id.eventText);
        }
    }
}
