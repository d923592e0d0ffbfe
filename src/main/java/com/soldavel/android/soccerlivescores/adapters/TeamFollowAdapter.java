/*
 * Lists the users the current user follows, with an avatar and a name per row, reading them
 * straight from the shared AppState singleton. A tap builds a FollowClickListener for that user,
 * runs it at once, then tells the optional TeamFollowListener that something changed. The theme
 * check runs once in the constructor, so the name colour changes with the theme only when a new
 * adapter is built.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.listeners.FollowClickListener;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.views.ImageLoaderUtils;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.FollowingUser;

public class TeamFollowAdapter extends RecyclerView.Adapter<TeamFollowAdapter.TeamFollowViewHolder> {
   private FragmentActivity activity;
   private FragmentManager fragmentManager;
   /**
    * Shared state: the row count and each bound user are read from its user's followingUsers list
    * on every call, and the adapter keeps no copy.
    */
   private AppState appData;
   private boolean useDarkText = true;

   private TeamFollowListener changeListener = null;

   public interface TeamFollowListener {
      void onChanged();
   }

   public static class TeamFollowViewHolder extends RecyclerView.ViewHolder {
      View itemView;
      ImageView iconView;
      TextView nameView;

      public TeamFollowViewHolder(View itemView) {
         super(itemView);
         this.itemView = itemView;
         iconView = (ImageView)itemView.findViewById(R.id.manage_follow_team_listitem_imageview_team);
         nameView = (TextView)itemView.findViewById(R.id.manage_follow_team_listitem_textview_name);
      }
   }

   public TeamFollowAdapter(FragmentActivity activity) {
      this.activity = activity;
      this.fragmentManager = activity.getSupportFragmentManager();
      appData = AppState.getInstance();
      // Dark text is used only with the default theme.
      useDarkText = !AppPreferences.isNonDefaultTheme(activity);
   }

   @Override
   public void onBindViewHolder(TeamFollowViewHolder holder, int position) {
      final FollowingUser item = appData.user.followingUsers.get(position);
      ImageLoaderUtils.loadAvatar(activity, item.profilePicture, item.defaultPhotoUrl, R.drawable.default_avatar, holder.iconView);
      holder.nameView.setText(item.name);

      holder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The current user is found by matching the photo URL, not a user id; a missing, blank
            // or default picture never matches.
            boolean isCurrentUser = item.profilePicture != null && !item.profilePicture.isEmpty()
                  && !item.profilePicture.equals(item.defaultPhotoUrl)
                  && item.profilePicture.equals(appData.user.photoUrl);
            // A fresh listener per tap carries this user's name, picture and current-user flag,
            // and its click handling runs right away with the tapped view.
            FollowClickListener clickListener = new FollowClickListener(fragmentManager, activity, appData, isCurrentUser, item.name, item.profilePicture, true, true);
            clickListener.onClick(view);
            // The change callback runs only after the follow action's onClick has returned.
            if (changeListener != null) {
               changeListener.onChanged();
            }
         }
      });

      // Only the dark-text case sets a colour; otherwise the colour from the layout stays.
      if (useDarkText) {
         holder.nameView.setTextColor(ThemeColors.darkText);
      }
   }

   @Override
   public TeamFollowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_manage_follow_team, parent, false);
      return new TeamFollowViewHolder(view);
   }

   @Override
   public int getItemCount() {
      return appData.user.followingUsers.size();
   }

   public void setListener(TeamFollowListener listener) {
      this.changeListener = listener;
   }
}
