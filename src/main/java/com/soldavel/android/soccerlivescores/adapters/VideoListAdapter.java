/*
 * Feeds video rows into a WhiteSpaceAdapter list, followed by one footer and no header. Each row
 * shows a thumbnail, title, age, source and source icon. Tapping a Dailymotion row either opens
 * the embed page or starts the in-app Dailymotion screen, depending on a config flag that only the
 * white-space constructor reads. Rows from other sources share one ScreenClickListener. Row state
 * travels through view tags: the holder sits under the default tag and the tapped item under an id
 * key, so each bind sets the click listener and the tag it reads again.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.DailymotionActivity;
import com.soldavel.android.soccerlivescores.adapters.base.WhiteSpace;
import com.soldavel.android.soccerlivescores.adapters.base.WhiteSpaceAdapter;
import com.soldavel.android.soccerlivescores.config.AppConfig;
import com.soldavel.android.soccerlivescores.util.IntentKeys;
import com.soldavel.android.soccerlivescores.disclaimer.DisclaimerVideoDialog;
import com.soldavel.android.soccerlivescores.listeners.ScreenClickListener;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.RateDialog;
import com.soldavel.android.soccerlivescores.views.ImageLoadHelper;

import livescore.engine.api.client.core.model.VideoItem;

import java.util.ArrayList;

public class VideoListAdapter extends WhiteSpaceAdapter {
   private Context context;
   private LayoutInflater inflater;
   private ArrayList<VideoItem> videos;
   /**
    * Stays false with the list constructor, so Dailymotion taps then always start
    * DailymotionActivity.
    */
   private boolean embedEnabled = false;

   private View.OnClickListener dailymotionClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
         // Reads the item that getContentView stored under this view id, which serves only as a
         // tag key here.
         VideoItem item = (VideoItem)view.getTag(R.id.video_listitem_textview_time);
         if (item != null) {
            if (embedEnabled) {
               // The embed URL is built from the item's videoId.
               String url = "http://www.dailymotion.com/embed/video/" + item.videoId;
               // When the disclaimer is due, the dialog is shown with the URL instead of the URL
               // opening directly.
               if (DisclaimerVideoDialog.Companion.shouldShowDialog(context)) {
                  DisclaimerVideoDialog.Companion.show(context, url);
               } else {
                  RateDialog.openUrl(context, url);
               }
            } else {
               Intent dailyMotionIntent = new Intent(context, DailymotionActivity.class);
               dailyMotionIntent.putExtra(IntentKeys.videoExtra, item);
               context.startActivity(dailyMotionIntent);
            }
         }
      }
   };

   private View.OnClickListener defaultClickListener = null;

   /**
    * Starts with an empty list of its own for setVideos to fill, and passes the white spaces to
    * the base adapter.
    */
   public VideoListAdapter(Context context, String analyticsName, ArrayList<WhiteSpace> whiteSpaces) {
      super(context, whiteSpaces, false);
      this.context = context;
      videos = new ArrayList<>();
      inflater = LayoutInflater.from(context);
      defaultClickListener = new ScreenClickListener(context, analyticsName, "Videos", null);
      embedEnabled = AppConfig.getInstance().getSettings().features.videos.player.embedEnabled;
   }

   /**
    * Keeps the given list by reference and passes no white spaces, so setVideos clears and refills
    * the caller's list.
    */
   public VideoListAdapter(Context context, ArrayList<VideoItem> videos, String analyticsName) {
      super(context, null, false);
      this.context = context;
      this.videos = videos;
      inflater = LayoutInflater.from(context);
      defaultClickListener = new ScreenClickListener(context, analyticsName, "Videos", null);
   }

   @Override
   public int getContentCount() {
      return videos.size();
   }

   @Override
   public int getFooterCount() {
      // One footer row follows the videos, and there is never a header.
      return 1;
   }

   @Override
   public int getHeaderCount() {
      return 0;
   }

   @Override
   public View getContentView(int position, View view, ViewGroup parent) {
      // Initializing holder and updating reference to holder
      VideoViewHolder holder;
      if (view == null) {
         view = inflater.inflate(R.layout.listitem_video, parent, false);
         holder = new VideoViewHolder();
         holder.titleView = (TextView) view.findViewById(R.id.video_listitem_textview_title);
         holder.timeView = (TextView) view.findViewById(R.id.video_listitem_textview_time);
         holder.sourceView = (TextView) view.findViewById(R.id.video_listitem_textview_source);
         holder.iconView = (ImageView) view.findViewById(R.id.video_listitem_imageview_icon);
         holder.thumbView = (ImageView) view.findViewById(R.id.video_listitem_imageview_thumb);
         holder.rowView = view.findViewById(R.id.main_row_view);
         view.setTag(holder);
      } else {
         holder = (VideoViewHolder)view.getTag();
      }

      // Getting object from using the position in the listview
      VideoItem video = videos.get(position);

      // Lägg till onClickListener
      if (video.source.equals("Dailymotion")) {
         // Dailymotion rows carry the whole item for their click handler; other rows carry only
         // video.id, under the title view's id key.
         view.setTag(R.id.video_listitem_textview_time, video);
         view.setOnClickListener(dailymotionClickListener);
      } else {
         view.setTag(R.id.video_listitem_textview_title, video.id);
         view.setOnClickListener(defaultClickListener);
      }

      // Sätter titel
      holder.titleView.setText(video.title);

      // Sätter tid
      if (video.time.equals("")) {
         holder.timeView.setVisibility(View.GONE);
      } else {
         holder.timeView.setVisibility(View.VISIBLE);
         // The added_x_ago string holds a #time# placeholder, which is replaced with the item's
         // time text.
         holder.timeView.setText(context.getString(R.string.added_x_ago).replace("#time#", video.time));
      }

      // Sätter källa
      holder.sourceView.setText(video.source);

      // Laddar bild
      ImageLoadHelper.loadImage(context, video.thumbnailUrl, R.drawable.video_thumb_placeholder, holder.thumbView);

      // Laddar källikoner
      switch (video.source) {
         // YouTube and RuTube share icon_ttr, and any unknown source falls back to icon_ytplay.
         case "YouTube":
            holder.iconView.setImageResource(R.drawable.icon_ttr);
            break;
         case "Dailymotion":
            holder.iconView.setImageResource(R.drawable.icon_dm);
            break;
         case "Videa":
            holder.iconView.setImageResource(R.drawable.icon_videa);
            break;
         case "RuTube":
            holder.iconView.setImageResource(R.drawable.icon_ttr);
            break;
         default:
            holder.iconView.setImageResource(R.drawable.icon_ytplay);
            break;
      }

      if (position >= videos.size()) {
         holder.rowView.setVisibility(View.GONE);
      } else {
         holder.rowView.setVisibility(View.VISIBLE);
      }

      // The alternate row colour applies only with a non-default theme; the default theme keeps
      // the layout's background.
      if (AppPreferences.isNonDefaultTheme(context)) {
         holder.rowView.setBackgroundColor(ThemeColors.alternateRow);
      }
      return view;
   }

   // Ändrar listans värden
   public void setVideos(ArrayList<VideoItem> videos) {
      // Clearing before copying replaces the list instead of appending to it.
      this.videos.clear();
      this.videos.addAll(videos);
      // Uppdaterar listan
      notifyDataSetChanged();
   }

   /**
    * Cached under the row's default tag, apart from the id-keyed tags used for clicks.
    */
   private static class VideoViewHolder {
      private TextView titleView;
      private TextView timeView;
      private TextView sourceView;
      private ImageView iconView;
      private ImageView thumbView;
      private View rowView;
   }
}
