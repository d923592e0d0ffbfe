/*
 * Flattens a list of event sections into one scrolling ListView, with one row per event item,
 * where a row can also carry a section heading. The constructor builds two position tables once.
 * One maps each flat row position to its section index, and the other maps it to the first flat
 * position of that section; getView uses both to find the section and item for a row. The row
 * count is fixed at construction, so items added to the sections later are not counted or mapped.
 * Rows are recycled through a tag holder, so each bind sets every view's visibility, padding and
 * text again.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.EventItem;
import livescore.engine.api.client.core.model.EventSection;

import java.util.ArrayList;
import java.util.Hashtable;

public class EventSectionAdapter extends BaseAdapter {
   /**
    * Supplies the screen density used to turn dp paddings into pixels.
    */
   private AppState screen;
   /**
    * Total rows across all sections, fixed when the constructor runs.
    */
   private int itemCount = 0;
   private Context context;
   private ArrayList<EventSection> sections;
   private LayoutInflater inflater;
   /**
    * Maps a flat row position to its index in sections; with sections of 2 and 3 items, positions
    * 0-1 map to 0 and positions 2-4 map to 1.
    */
   private Hashtable<Integer, Integer> positionToSection = null;
   /**
    * Maps a flat row position to the flat position of its section's first item; in the same
    * example, positions 0-1 map to 0 and positions 2-4 map to 2.
    */
   private Hashtable<Integer, Integer> sectionStart = null;

   public EventSectionAdapter(Context context, AppState screen, ArrayList<EventSection> sections) {
      this.context = context;
      this.sections = sections;
      this.screen = screen;
      inflater = LayoutInflater.from(context);
      positionToSection = new Hashtable<>();
      sectionStart = new Hashtable<>();
      for (int i = 0; i < sections.size(); i++) {
         // currentEnd is exclusive, so an empty section leaves itemCount unchanged and gets no
         // entries in either table.
         int currentEnd = itemCount+sections.get(i).items.size();
         for (int j = itemCount; j < currentEnd; j++) {
            positionToSection.put(j, i);
            sectionStart.put(j, itemCount);
         }
         itemCount = currentEnd;
      }
   }

   public int getCount() {
      return itemCount;
   }

   /**
    * Returns the position itself rather than an item, so callers get the row index back.
    */
   public Object getItem(int i) {
      return i;
   }

   public long getItemId(int i) {
      return i;
   }

   public View getView(int i, View view, ViewGroup viewGroup) {
      EventSectionHolder holder;
      if (view == null) {
         view = inflater.inflate(R.layout.listitem_event_section, null);
         holder = new EventSectionHolder();
         holder.titleView = (TextView) view.findViewById(R.id.event_section_listitem_textview_title);
         holder.timeView = (TextView) view.findViewById(R.id.event_section_listitem_textview_time);
         holder.nameView = (TextView) view.findViewById(R.id.event_section_listitem_textview_name);
         holder.infoView = (TextView) view.findViewById(R.id.event_section_listitem_textview_info);
         holder.headerView = (TextView) view.findViewById(R.id.event_section_listitem_textview_header);
         holder.dividerView = view.findViewById(R.id.event_list_top_divider_view);
         view.setTag(holder);
      } else {
         holder = (EventSectionHolder) view.getTag();
      }

      // Laddar innehåll
      EventSection section = sections.get(positionToSection.get(i));
      // Index within the section: position 3 in a section starting at 2 gives item 1.
      int sectionItem = i - sectionStart.get(i);
      EventItem item = section.items.get(sectionItem);

      // A heading block shows for the first item of every section and for any item flagged
      // showHeader; every other row hides all three heading views.
      if (item.showHeader || sectionItem == 0) {
         holder.infoView.setVisibility(View.VISIBLE);

         // With an empty section name the info text is cleared, and the header is moved to
         // the left edge with no left padding instead.
         if (!section.name.equals("")) {
            if (section.detail.equals("")) {
               holder.infoView.setText(section.name);
            } else {
               holder.infoView.setText(section.name + " (" + section.detail + ")");
            }
         } else {
            holder.infoView.setText("");
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.headerView.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            holder.headerView.setLayoutParams(params);
            holder.headerView.setPadding(0, holder.headerView.getPaddingTop(), holder.headerView.getPaddingRight(), holder.headerView.getPaddingBottom());
         }
         holder.headerView.setVisibility(View.VISIBLE);

         // The header line shows the referee label and name, or stays blank when no referee is
         // set.
         if (item.referee.equals("")) {
            holder.headerView.setText("");
         } else {
            holder.headerView.setText(context.getString(R.string.referee) + " " + item.referee);
         }

         holder.dividerView.setVisibility(View.VISIBLE);
      } else {
         holder.infoView.setVisibility(View.GONE);
         holder.headerView.setVisibility(View.GONE);
         holder.dividerView.setVisibility(View.GONE);
      }

      // Top padding is 14 dp on the very first row and 28 dp elsewhere, rounded to pixels by
      // adding 0.5 before truncating: at density 2.0, 14*2+0.5 = 28.5 becomes 28.
      if (i == 0) {
         holder.infoView.setPadding(holder.infoView.getPaddingLeft(), (int)(14*screen.density+0.5f), holder.infoView.getPaddingRight(), holder.infoView.getPaddingBottom());
         holder.headerView.setPadding(holder.headerView.getPaddingLeft(), (int)(14*screen.density+0.5f), holder.headerView.getPaddingRight(), holder.headerView.getPaddingBottom());
      } else {
         holder.infoView.setPadding(holder.infoView.getPaddingLeft(), (int)(28*screen.density+0.5f), holder.infoView.getPaddingRight(), holder.infoView.getPaddingBottom());
         holder.headerView.setPadding(holder.headerView.getPaddingLeft(), (int)(28*screen.density+0.5f), holder.headerView.getPaddingRight(), holder.headerView.getPaddingBottom());
      }

      // Sätter tittel
      if (item.showTitle || item.showHeader) {
         // The heading text shows when either the item's title flag or its header flag is set.
         holder.timeView.setVisibility(View.VISIBLE);
         holder.timeView.setText(item.heading);
      } else {
         holder.timeView.setVisibility(View.GONE);
      }

      // Sätter namn
      holder.nameView.setText(item.eventName);

      // Sätter resultat
      String homeName = item.homeName;
      String awayName = item.awayName;
      String result = homeName + " - " + awayName;
      SpannableString spanText = new SpannableString(result);
      // highlightSide "1" colours the home name and "2" the away name, and any other value leaves
      // the text plain. The away span starts after the three characters of " - ", so for "Ajax -
      // PSV" it covers characters 7 to 10.
      if (item.highlightSide.equals("1")) {
         ForegroundColorSpan fcs = new ForegroundColorSpan(ThemeColors.highlightColor);
         spanText.setSpan(fcs, 0, homeName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      } else if (item.highlightSide.equals("2")) {
         ForegroundColorSpan fcs = new ForegroundColorSpan(ThemeColors.highlightColor);
         spanText.setSpan(fcs, homeName.length()+3, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      holder.titleView.setText(spanText);

      return view;
   }

   /**
    * Caches the row's child views on the row's tag so that recycled rows skip the findViewById
    * lookups.
    */
   public static class EventSectionHolder {
      private TextView titleView;
      private TextView timeView;
      private TextView nameView;
      private TextView infoView;
      private TextView headerView;
      private View dividerView;
   }
}
