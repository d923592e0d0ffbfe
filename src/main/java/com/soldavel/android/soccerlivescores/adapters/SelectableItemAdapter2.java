/*
 * Shows leagues in a RecyclerView, each with a round country flag and a title, and lets the user
 * toggle any number of them by tapping the logo frame. The selection lives only in the adapter's
 * selectedItems list, which starts empty. It is matched against items by reference, so it holds
 * the same League objects as the list passed in. Every toggle updates the check icon at once and
 * hands the same list object to the listener. Later binds redraw the check from that list.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.views.FlagImageLoader;

import lib.sports.live.scores.core.model.League;

import java.util.ArrayList;

public class SelectableItemAdapter2 extends RecyclerView.Adapter<SelectableItemAdapter2.SelectableViewHolder> {
   private Context context;
   private ArrayList<League> items;
   /**
    * Leagues chosen so far, in tap order; set in the constructor and never reassigned.
    */
   private ArrayList<League> selectedItems;

   private SelectableListener selectionListener;

   public interface SelectableListener {
      void onSelectionChanged(ArrayList<League> items);
   }

   public class SelectableViewHolder extends RecyclerView.ViewHolder {
      ImageView logoView;
      ImageView flagView;
      FrameLayout frame;
      ImageView checkView;
      TextView titleView;
      LinearLayout container;
      public SelectableViewHolder(View itemView) {
         super(itemView);
         logoView = (ImageView)itemView.findViewById(R.id.selectable_item_listitem_imageview_logo);
         flagView = (ImageView)itemView.findViewById(R.id.selectable_item_listitem_imageview_flag);
         frame = (FrameLayout)itemView.findViewById(R.id.selectable_item_listitem_framelayout_logo);
         checkView = (ImageView)itemView.findViewById(R.id.selectable_item_listitem_imageview_check);
         titleView = (TextView)itemView.findViewById(R.id.selectable_item_listitem_textview_title);
         container = (LinearLayout)itemView.findViewById(R.id.selectable_item_listitem_linearlayout_checkcontainer);
      }
   }

   public SelectableItemAdapter2(Context context, ArrayList<League> items, SelectableListener selectionListener) {
      this.context = context;
      this.items = items;
      this.selectionListener = selectionListener;
      selectedItems = new ArrayList<>();
   }

   @Override
   public void onBindViewHolder(final SelectableViewHolder holder, final int position) {
      // Replacing the background on every bind gives the flag view a fresh drawable before it is
      // recoloured; below API 16 the layout's own background is used instead.
      if (Build.VERSION.SDK_INT >= 16) {
         holder.flagView.setBackground(context.getResources().getDrawable(R.drawable.transparent));
      }
      Drawable flagBackground = holder.flagView.getBackground();
      // The cast requires the background to be a GradientDrawable; any other drawable makes
      // binding throw ClassCastException.
      GradientDrawable colorDrawable = (GradientDrawable)flagBackground;
      // mutate keeps the colour and stroke change from reaching other views that share this
      // drawable's state.
      colorDrawable.mutate();
      colorDrawable.setColor(context.getResources().getColor(R.color.text_color));
      // The stroke width is 10 pixels, not dp.
      colorDrawable.setStroke(10, context.getResources().getColor(R.color.card_color));
      // The check is hidden first, so a recycled row shows one only when this league is in the
      // selection.
      holder.checkView.setVisibility(View.GONE);

      if (selectedItems != null) {
         if (selectedItems.size() > 0) {
            for (int i = 0; i < selectedItems.size(); i++) {
               // Binding matches selected leagues by reference, the same way a click does.
               if (selectedItems.get(i) == items.get(position)) {
                  holder.checkView.setImageDrawable(context.getResources().getDrawable(R.drawable.checkmark_highlighted));
                  holder.checkView.setVisibility(View.VISIBLE);
               }
            }
         }
      }

      // Tapping the frame toggles the league. If it is found in the selection, it is removed and
      // its check hidden; otherwise it is added and the highlighted check shown. The listener is
      // called after each change with the adapter's own list.
      holder.frame.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Set to true once the league was found and removed, which skips the add step below.
            Boolean shouldBeChecked = false;

            if (selectedItems != null) {
               if (selectedItems.size() > 0) {
                  for (int i = 0; i < selectedItems.size(); i++) {
                     if (selectedItems.get(i) == items.get(position)) {
                        shouldBeChecked = true;
                        holder.checkView.setImageDrawable(context.getResources().getDrawable(R.drawable.checkmark));
                        holder.checkView.setVisibility(View.GONE);
                        selectedItems.remove(i);
                        selectionListener.onSelectionChanged(selectedItems);
                     }
                  }
                  if (!shouldBeChecked) {
                     holder.checkView.setImageDrawable(context.getResources().getDrawable(R.drawable.checkmark_highlighted));
                     selectedItems.add(items.get(position));
                     holder.checkView.setVisibility(View.VISIBLE);
                     selectionListener.onSelectionChanged(selectedItems);
                  }
               } else {
                  // With an empty selection there is nothing to search, so the league is simply
                  // added.
                  holder.checkView.setImageDrawable(context.getResources().getDrawable(R.drawable.checkmark_highlighted));
                  selectedItems.add(items.get(position));
                  holder.checkView.setVisibility(View.VISIBLE);
                  selectionListener.onSelectionChanged(selectedItems);
               }
            }
         }
      });

      // Laddar flagga
      try {
         // Any exception from loading the flag is dropped, so the title below is still set.
         FlagImageLoader.loadRoundFlag(context, items.get(position).country, holder.logoView, true);
      } catch (Exception e) {
      }
      holder.titleView.setText(items.get(position).name);
   }

   @Override
   public SelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(context).inflate(R.layout.listitem_selectable_item, parent, false);
      return new SelectableViewHolder(view);
   }

   @Override
   public int getItemCount() {
      // The caller's list is kept by reference, so the count follows that list.
      return items.size();
   }
}
