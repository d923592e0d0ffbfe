/*
 * Feeds a fixed four-page intro carousel from string and drawable resources. Page 0 shows only the
 * app name in large text, while pages 1 to 3 each show a title, a subtitle and an icon. The
 * adapter holds no data beyond the Context it uses to read resources.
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

public class IntroAdapter extends RecyclerView.Adapter<IntroAdapter.IntroViewHolder> {
   private Context context;

   public class IntroViewHolder extends RecyclerView.ViewHolder {
      TextView titleView;
      TextView subtitleView;
      ImageView iconView;

      public IntroViewHolder(View view) {
         super(view);
         titleView = (TextView)view.findViewById(R.id.intro_listitem_textview_title);
         subtitleView = (TextView)view.findViewById(R.id.intro_listitem_textview_subtitle);
         iconView = (ImageView)view.findViewById(R.id.intro_listitem_imageview_icon);
      }
   }

   public IntroAdapter(Context context) {
      this.context = context;
   }

   @Override
   public void onBindViewHolder(IntroViewHolder holder, int position) {
      // Page 0 hides the subtitle and icon and enlarges the title; other pages undo that, since a
      // holder reused from page 0 would otherwise keep it.
      if (position == 0) {
         holder.titleView.setText(context.getResources().getString(R.string.app_name));
         holder.titleView.setTextSize(40f);
         holder.subtitleView.setVisibility(View.GONE);
         holder.iconView.setVisibility(View.GONE);
      } else {
         // 16 is the title size for pages 1 to 3; setTextSize with a bare float takes scaled
         // pixels.
         holder.titleView.setTextSize(16f);
         holder.subtitleView.setVisibility(View.VISIBLE);
         holder.iconView.setVisibility(View.VISIBLE);
      }

      // Pages 1 to 3 each set all three views, so a recycled holder keeps none of the previous
      // page's text or icon.
      if (position == 1) {
         holder.titleView.setText(context.getResources().getString(R.string.lights_up));
         holder.subtitleView.setText(context.getResources().getString(R.string.lights_up_text));
         holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_news));
      }

      if (position == 2) {
         holder.titleView.setText(context.getResources().getString(R.string.theme_intro));
         holder.subtitleView.setText(context.getResources().getString(R.string.theme_intro_text));
         holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_favorites));
      }

      if (position == 3) {
         holder.titleView.setText(context.getResources().getString(R.string.btw_message));
         holder.subtitleView.setText(context.getResources().getString(R.string.btw_message_text));
         holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_sponsor));
      }
   }

   @Override
   public IntroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(context).inflate(R.layout.listitem_intro, parent, false);
      return new IntroViewHolder(view);
   }

   @Override
   public int getItemCount() {
      // Must match the pages handled in onBindViewHolder; a position above 3 would keep whatever
      // the recycled holder last showed.
      return 4;
   }
}
