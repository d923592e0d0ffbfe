/*
 * Presents an array of countries as a checkbox list for picking several at once. The constructor
 * turns the caller's selected country ids into row positions, and from then on the selection is
 * tracked as positions, not ids. Each tap on a row flips its checkbox, updates the position list
 * and passes that same list object to the listener.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.models.Country;
import com.soldavel.android.soccerlivescores.network.AppPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MultiSelectAdapter extends BaseAdapter {
   private Context context;
   private Country[] items;
   private ArrayList<Integer> initialSelection;
   /**
    * Row positions currently checked; the listener receives this live list, not a copy.
    */
   private ArrayList<Integer> selectedPositions = new ArrayList<>();
   private MultiSelectListener selectionListener;

   public interface MultiSelectListener {
      void onSelectionChanged(ArrayList<Integer> positions);
   }

   public MultiSelectAdapter(Context context, Country[] countries, MultiSelectListener selectionListener, ArrayList<Integer> initialSelection) {
      this.context = context;
      this.items = countries;
      this.selectionListener = selectionListener;
      this.initialSelection = initialSelection;
      // Sorts the caller's list in place; initialSelection must not be null here.
      Collections.sort(initialSelection);
      // Maps ids to positions: countries with ids 5, 9 and 12 and a selection of 12 and 5 give
      // positions 0 and 2. A null array leaves the selection empty.
      if (items != null) {
         for (int position = 0; position < items.length; position++) {
            for (int i = 0; i < initialSelection.size(); i++) {
               if (initialSelection.get(i) == items[position].id) {
                  selectedPositions.add(position);
               }
            }
         }
      }
   }

   @Override
   public int getCount() {
      if (items != null) {
         return items.length;
      }
      return 0;
   }

   @Override
   public Object getItem(int position) {
      return items[position];
   }

   @Override
   public long getItemId(int position) {
      // Row ids are the country ids, not positions.
      return items[position].id;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {
      View view = convertView;

      // Views are only inflated when first created; a recycled view is bound again to this
      // position's title, check state and click listener.
      if (view == null) {
         LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         view = inflater.inflate(R.layout.listitem_multiselect, null);
      }
         TextView titleView = (TextView) view.findViewById(R.id.multiselect_listitem_textview_title);
         final CheckBox checkBox = (CheckBox) view.findViewById(R.id.multiselect_listitem_checkbox_select);
         titleView.setText(items[position].name);

         // Only the default theme tints the checkbox; a non-default theme keeps the layout's tint
         // and uses the regular text colour.
         if (AppPreferences.isNonDefaultTheme(context)) {
            titleView.setTextColor(context.getResources().getColor(R.color.text_color));
         } else {
            titleView.setTextColor(context.getResources().getColor(R.color.dark_text));
            checkBox.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.highlight_color)));
         }

         // The checked state comes from the position list, so a recycled row cannot keep another
         // country's check.
         checkBox.setChecked(selectedPositions.contains(position));

         // Checkar positioner utan dubletter
         Set<Integer> positionSet = new HashSet<Integer>(selectedPositions);
         // Rebuilding through a HashSet drops duplicate positions, such as those from a repeated
         // id in the initial selection, but does not keep their order.
         selectedPositions.clear();
         selectedPositions.addAll(positionSet);

         RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.multiselect_listitem_relativelayout_main);

         // A new listener is attached on each bind so that it captures this call's position and
         // checkbox.
         layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (checkBox.isChecked()) {
                  checkBox.setChecked(false);
                  // Every entry equal to this position is removed, and the listener is called once
                  // per removal.
                  for (int i = 0; i < selectedPositions.size(); i++) {
                     if (position == selectedPositions.get(i)) {
                        selectedPositions.remove(i);
                        selectionListener.onSelectionChanged(selectedPositions);
                     }
                  }
               } else {
                  checkBox.setChecked(true);
                  selectedPositions.add(position);
                  selectionListener.onSelectionChanged(selectedPositions);
               }
            }
         });
      return view;
   }
}
