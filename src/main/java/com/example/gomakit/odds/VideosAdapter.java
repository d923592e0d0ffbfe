/*
 * Shows a paged RecyclerView list of media posts as themed cards, each with a relative "time ago"
 * label, a title, a thumbnail of the first media entry and a play icon when that entry is a video.
 * onBindViewHolder fills each row, asks the VideoListener for more items when the middle row is
 * bound until setEndReached is called, and passes the first media entry of a tapped thumbnail to
 * the listener. timeAgo turns a publish timestamp into a localized label using elapsed for the
 * day, hour and minute differences.
 */
package com.example.gomakit.odds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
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

import com.example.gomakit.R;
import com.example.gomakit.helpers.ThemeColors;
import com.example.gomakit.model.Media;
import com.example.gomakit.model.MediaPost;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VideoViewHolder> implements Serializable {
    private Context context;
    private ArrayList<MediaPost> items;
    private ThemeColors theme;
    private VideosAdapter.VideoListener listener;
    /**
     * Keeps the last media entry passed to openVideo.
     */
    private Media selectedVideo;

    private Boolean endReached = false;

    public VideosAdapter(Context context, ArrayList<MediaPost> items, VideosAdapter.VideoListener callback) {
        this.context = context;
        this.items = items;
        this.theme = ThemeColors.getInstance();
        this.listener = callback;
    }

    /**
     * Same URL repair as the transfers list: adds "https:" to a leading "//", collapses "//" after
     * the scheme when the URL splits into exactly two parts on "://", and drops a quote before a
     * slash.
     */
    private static String normalizeUrl(String url) {
        if (url.startsWith("//")) {
            url = "https:" + url;
        }
        if (url.contains("://")) {
            String[] split = url.split("://");
            if (split.length == 2 && split[1].contains("//")) {
                url = split[0] + "://" + split[1].replace("//", "/");
            }
        }
        if (url.contains("\"/")) {
            url = url.replace("\"/", "/");
        }
        return url;
    }

    /**
     * Signed difference endDate minus startDate, converted from milliseconds; TimeUnit.convert
     * truncates, so 90 minutes gives 1 hour and 23 hours gives 0 days.
     */
    public static long elapsed(Date startDate, Date endDate, TimeUnit unit) {
        long diff = endDate.getTime() - startDate.getTime();
        return unit.convert(diff, TimeUnit.MILLISECONDS);
    }

    /**
     * Parses the date in the device's default zone. The current GMT wall-clock time is then
     * formatted and reparsed with that same formatter, so both values are read in one zone and the
     * input is treated as a GMT time. If the input fails to parse, time keeps its initial value of
     * roughly now, and the label reports about 0 minutes.
     */
    public String timeAgo(String date) {

        String result = null;

        String monthsAgo = "0";
        String yearsAgo = "0";

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date time = new Date();
        try {
            time = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Date currentTime = calendar.getTime();
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat2.setTimeZone(TimeZone.getTimeZone("GMT"));
        String utcTime = dateFormat2.format(currentTime);
        Date now = new Date();
        try {
            now = dateFormat.parse(utcTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long secondsAgo = 0;

        secondsAgo = elapsed(time, now, TimeUnit.DAYS);

        long hoursAgoLong = elapsed(time, now, TimeUnit.HOURS);

        long minutesAgoLong = elapsed(time, now, TimeUnit.MINUTES);

        try {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(time);

            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(now);

            // Months are counted as year*12 + month index, so calendar boundaries count and not
            // elapsed days: month 10 of year Y against month 1 of year Y+1 gives (12Y+13) -
            // (12Y+10) = 3.
            int date1 = cal1.get(Calendar.YEAR) * 12 + cal1.get(Calendar.MONTH);
            int date2 = cal2.get(Calendar.YEAR) * 12 + cal2.get(Calendar.MONTH);

            int monthsDiff = date2 - date1;

            monthsAgo = monthsDiff + "";
            yearsAgo = 0 + "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The first unit that applies wins. More than one month gives months, so a one-month
        // difference falls through to days. Then come whole days, whole hours, and finally
        // minutes. For example, 26 hours back gives 1 day.
        if (Integer.parseInt(yearsAgo) > 0) {
            result = yearsAgo + " " + context.getResources().getString(R.string.string_years_ago);
        } else if (Integer.parseInt(monthsAgo) > 1) {
            result = monthsAgo + " " + context.getResources().getString(R.string.string_months_ago);
        } else if (secondsAgo > 0) {
            result = secondsAgo + " " + context.getResources().getString(R.string.string_days_ago);
        } else if (hoursAgoLong > 0) {
            result = hoursAgoLong + " " + context.getResources().getString(R.string.string_hours_ago);
        } else {
            result = minutesAgoLong + " " + context.getResources().getString(R.string.string_min_ago);
        }

        // Removes any "#x#" token found in the chosen resource string.
        if (result != null && result.contains("#x#")) {
            result = result.replace("#x#", "");
        }

        return result;
    }

    @Override
    public void onBindViewHolder(VideosAdapter.VideoViewHolder holder, int position) {
        // Same paging trigger as the transfers list: binding position size/2 calls loadMore unless
        // the end was reached.
        if (position == items.size() / 2 && !endReached) {
            listener.loadMore();
        }
        holder.dateText.setTextColor(Color.parseColor(theme.primaryTextColor));
        holder.videosLayout.setBackgroundColor(Color.parseColor(theme.backgroundColor));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(theme.getGradientStartColor()), Color.parseColor(theme.getGradientEndColor())});
            drawable.setCornerRadius(20.0f);
            holder.cardLayout.setBackgroundDrawable(drawable);
        }
        holder.descriptionText.setTextColor(Color.parseColor(theme.secondaryTextColor));
        // The date label is set only when publishDate is present.
        if (items.get(position).publishDate != null) {
            holder.dateText.setText(timeAgo(items.get(position).publishDate));
        }
        holder.descriptionText.setText(items.get(position).title);
        // The thumbnail is loaded only when the first media entry has a URL; no placeholder is
        // given.
        if (items.get(position).media != null && items.get(position).media.length > 0 && items.get(position).media[0].url != null) {
            String re = normalizeUrl(items.get(position).media[0].url);
            Picasso.get().load(re).into(holder.videoImage);
        }

        // The play icon is shown only when the first media entry's type is "video"; that entry's
        // type must not be null.
        if (items.get(position).media != null && items.get(position).media.length > 0 && items.get(position).media[0] != null && items.get(position).media[0].type.equals("video")) {
            holder.playIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.player));
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
        }

        holder.videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on a post with no media does nothing; otherwise the first media entry is
                // remembered and handed to the listener.
                if (items.get(position).media == null || items.get(position).media.length == 0) {
                    return;
                }
                selectedVideo = items.get(position).media[0];
                listener.openVideo(selectedVideo);
            }
        });

        // SRC_IN tints the placeholder's opaque pixels with the theme's primary text color.
        holder.placeholderImage.setColorFilter(Color.parseColor(theme.primaryTextColor), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public VideosAdapter.VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.videos_horizontal_scroll, parent, false);
        VideosAdapter.VideoViewHolder viewHolder = new VideosAdapter.VideoViewHolder(view);
        return viewHolder;
    }

    public void setEndReached() {
        this.endReached = true;
    }

    /**
     * Appends the page to the list shared with the caller, then refreshes every row.
     */
    public void addItems(MediaPost[] items) {
        for (int i = 0; i < items.length; i++) {
            this.items.add(items[i]);
        }
        VideosAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches one row's views, looked up once when the row layout is inflated.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        LinearLayout videosLayout;
        LinearLayout cardLayout;
        ImageView placeholderImage;
        ImageView playIcon;
        FrameLayout videoFrame;
        TextView dateText;
        TextView descriptionText;
        ImageView videoImage;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videosLayout = (LinearLayout) itemView.findViewById(R.id.videos_linear_layout);
            cardLayout = (LinearLayout) itemView.findViewById(R.id.card_linear_layout);
            placeholderImage = (ImageView) itemView.findViewById(R.id.placeholder_image_view);
            playIcon = (ImageView) itemView.findViewById(R.id.player);
            videoFrame = (FrameLayout) itemView.findViewById(R.id.video_frame_layout);
            dateText = (TextView) itemView.findViewById(R.id.date_text_view);
            descriptionText = (TextView) itemView.findViewById(R.id.description_text_view);
            videoImage = (ImageView) itemView.findViewById(R.id.video_image_view);
        }
    }

    /**
     * Host callbacks for paging and for opening a tapped post's first media entry.
     */
    public interface VideoListener {
        public void loadMore();

        public void openVideo(Media video);
    }
}
