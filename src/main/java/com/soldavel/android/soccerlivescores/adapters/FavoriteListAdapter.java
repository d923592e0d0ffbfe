/*
 * Shows a RecyclerView of followed users, each with an avatar, a name and a star, and reports taps
 * and removals to one optional FavoriteListener. The adapter keeps its own copy of the items,
 * filled by setItems. Removing a row deletes it from that copy and refreshes the whole list before
 * the listener hears about it. setSelectable switches every row between tap mode and removal mode;
 * in removal mode the remove icon shows and the row itself stops taking clicks.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.views.ImageLoaderUtils;

import lib.sports.live.scores.core.model.FollowingUser;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListAdapter extends RecyclerView.Adapter<FavoriteListAdapter.FavoriteViewHolder> {
   private Context context;
   /**
    * The adapter's own list; setItems copies into it, so removals here leave the caller's list
    * untouched.
    */
   private List<FollowingUser> items = new ArrayList<>();
   private boolean selectable = false;
   private FavoriteListener listener;

   public interface FavoriteListener {
      void onItemClicked(FollowingUser item);
      void onItemRemoved(String photoUrl);
   }

   public static class FavoriteViewHolder extends RecyclerView.ViewHolder {
      View itemView;
      ImageView iconView;
      TextView nameView;
      ImageView starView;
      ImageView removeView;

      public FavoriteViewHolder(View itemView) {
         super(itemView);
         this.itemView = itemView;
         iconView = (ImageView)itemView.findViewById(R.id.favorite_listitem_imageview_image);
         nameView = (TextView)itemView.findViewById(R.id.favorite_listitem_textview_name);
         removeView = (ImageView)itemView.findViewById(R.id.favorite_listitem_imageview_remove);
         starView = (ImageView)itemView.findViewById(R.id.favorite_listitem_imageview_star);
      }
   }

   /**
    * A new instance is created on each bind, so each row's click carries the user it was bound to.
    */
   private class EventClickListener implements View.OnClickListener {
      private FollowingUser item;

      EventClickListener(FollowingUser item) {
         this.item = item;
      }

      @Override
      public void onClick(View view) {
         onItemClicked(item, view);
      }
   }

   /**
    * Handles taps on the remove icon by removing the user bound to that row.
    */
   private class ScoreClickListener implements View.OnClickListener {
      private FollowingUser item;

      ScoreClickListener(FollowingUser item) {
         this.item = item;
      }

      @Override
      public void onClick(View view) {
         onItemRemoved(item, view);
      }
   }

   public void onItemClicked(FollowingUser item, View view) {
      if (listener != null) {
         listener.onItemClicked(item);
      }
   }

   /**
    * Removes the item from the adapter before telling the listener, and passes the user's id as
    * the key.
    */
   public void onItemRemoved(FollowingUser item, View view) {
      // List.remove matches by equals and removes only the first equal user.
      items.remove(item);
      notifyDataSetChanged();
      if (listener != null) {
         listener.onItemRemoved(item.id);
      }
   }

   public FavoriteListAdapter(Context context) {
      this.context = context;
   }

   @Override
   public void onBindViewHolder(final FavoriteViewHolder holder, int position) {
      FollowingUser item = items.get(position);

      // Without a profile picture, the loader gets an empty string as the primary URL and is left
      // with the default photo URL and the placeholder drawable.
      if (item.hasProfilePicture) {
         ImageLoaderUtils.loadAvatar(context, item.profilePicture, item.defaultPhotoUrl, R.drawable.default_avatar, holder.iconView);
      } else {
         ImageLoaderUtils.loadAvatar(context, "", item.defaultPhotoUrl, R.drawable.default_avatar, holder.iconView);
      }
      holder.nameView.setText(item.name);

      // Locked users are shown disabled and get no click listener on this bind.
      if (item.locked) {
         holder.itemView.setEnabled(false);
      } else {
         holder.itemView.setOnClickListener(new EventClickListener(item));
         holder.itemView.setEnabled(true);
      }

      // setClickable must run after the setOnClickListener call above, because attaching a
      // listener makes the view clickable again.
      if (selectable) {
         holder.removeView.setVisibility(View.VISIBLE);
         holder.itemView.setClickable(false);
      } else {
         holder.removeView.setVisibility(View.GONE);
         holder.itemView.setClickable(true);
      }

      holder.removeView.setOnClickListener(new ScoreClickListener(item));
      // The star shows only for users whose userId is -1.
      if (item.userId != -1L) {
         holder.starView.setVisibility(View.GONE);
      } else {
         holder.starView.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_favorite, parent, false);
      return new FavoriteViewHolder(view);
   }

   @Override
   public int getItemCount() {
      return items.size();
   }

   public void setItems(List<FollowingUser> items) {
      this.items.clear();
      this.items.addAll(items);
      notifyDataSetChanged();
   }

   /**
    * Rebinds every row so that the remove icons and row clickability follow the new mode.
    */
   public void setSelectable(boolean selectable) {
      this.selectable = selectable;
      notifyDataSetChanged();
   }

   public void setListener(FavoriteListener listener) {
      this.listener = listener;
   }
}
