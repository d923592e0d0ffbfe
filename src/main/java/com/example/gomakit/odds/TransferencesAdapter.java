/*
 * Shows a paged RecyclerView list of player transfers, binding each TransferItem into a themed
 * card with the player's name, age, position, the time, the current and new team logos, a country
 * flag, a player photo and like/dislike vote percentages. onBindViewHolder paints each row and
 * asks the listener for more data when the middle of the list is bound, until setEndReached is
 * called. A like or dislike tap updates the icons and the item's local vote state at once, then
 * sends a VoteTask whose callback copies the returned percentages into the matching items and
 * refreshes rows. Logged-out taps and player taps go to the TransferListener.
 */
package com.example.gomakit.odds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gomakit.R;
import com.example.gomakit.helpers.ApiConfig;
import com.example.gomakit.helpers.AppConfig;
import com.example.gomakit.helpers.ThemeColors;
import com.example.gomakit.model.TransferItem;
import com.example.gomakit.model.VotePercentage;
import com.example.gomakit.tasks.VoteTask;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The items list is the caller's own list: addItems appends to it and the vote callback edits its
 * elements, so the caller sees the same changes.
 */
public class TransferencesAdapter extends RecyclerView.Adapter<TransferencesAdapter.TransferViewHolder> implements Serializable {
    private Context context;
    private ArrayList<TransferItem> items;
    private ThemeColors theme;
    private TransferencesAdapter.TransferListener listener;

    /**
     * Once true, binding the middle row no longer asks the listener for more items; nothing here
     * sets it back to false.
     */
    private Boolean endReached = false;

    /**
     * Session singleton read for the image base URL and the login check before voting.
     */
    private AppConfig session;

    public TransferencesAdapter(Context context, ArrayList<TransferItem> items, TransferencesAdapter.TransferListener callback) {
        this.context = context;
        this.items = items;
        this.theme = ThemeColors.getInstance();
        this.listener = callback;
        session = AppConfig.getInstance();
    }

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

    @Override
    public void onBindViewHolder(TransferencesAdapter.TransferViewHolder holder, int position) {
        // Requests the next page when the row at half the current size is bound, e.g. position 10
        // of 20 items; after 20 more arrive the trigger moves to position 20. With one item the
        // trigger is position 0.
        if (position == items.size() / 2 && !endReached) {
            listener.loadMore();
        }
        // The arrow is chosen from the status text color: a white status text gets the black
        // arrow, any other value the white arrow.
        if (theme.statusTextColor.equals("#ffffff")) {
            holder.arrowImage.setImageDrawable(context.getResources().getDrawable(R.drawable.black_arrow));
        } else {
            holder.arrowImage.setImageDrawable(context.getResources().getDrawable(R.drawable.right_white_arrow));
        }
        holder.transferencesLayout.setBackgroundColor(Color.parseColor(theme.backgroundColor));
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(theme.getGradientStartColor()), Color.parseColor(theme.getGradientEndColor())});
        drawable.setCornerRadius(20.0f);
        holder.cardLayout.setBackgroundDrawable(drawable);
        holder.timeText.setTextColor(Color.parseColor(theme.primaryTextColor));
        // On API 16 and up the status pill gets the rounded-corner drawable. The cast below
        // requires the background to be a GradientDrawable on every version; otherwise it throws a
        // ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.statusLayout.setBackground(context.getResources().getDrawable(R.drawable.roundend_corners));
        }
        GradientDrawable drawable1 = (GradientDrawable) holder.statusLayout.getBackground();
        // mutate() gives this view its own drawable state, so recoloring it does not change other
        // views that share the same drawable resource.
        drawable1.mutate();
        drawable1.setColor(Color.parseColor(theme.statusBackgroundColor));
        drawable1.setStroke(1, Color.parseColor(theme.statusBackgroundColor));
        drawable1.setCornerRadius(30.0f);
        holder.statusText.setTextColor(Color.parseColor(theme.statusTextColor));
        // The status pill is always hidden, even though it was styled above.
        holder.statusLayout.setVisibility(View.GONE);
        holder.nameText.setTextColor(Color.parseColor(theme.primaryTextColor));
        holder.ageText.setTextColor(Color.parseColor(theme.primaryTextColor));
        holder.currentTeamText.setTextColor(Color.parseColor(theme.secondaryTextColor));
        holder.newTeamText.setTextColor(Color.parseColor(theme.secondaryTextColor));
        holder.dislikePercentage.setTextColor(Color.parseColor(theme.secondaryTextColor));
        holder.likePercentage.setTextColor(Color.parseColor(theme.secondaryTextColor));
        // Holders are recycled, so vote text and icons are reset to the empty, unpressed state
        // before any item data is applied. Otherwise a reused row could show the previous item's
        // vote.
        holder.likePercentage.setText("");
        holder.dislikePercentage.setText("");
        holder.likeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.like));
        holder.dislikeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.dislike));

        // Each field is filled only when the position is inside the list and the item is not null.
        // The nested player, team and externalTeam objects are dereferenced without checks, so
        // they must be present.
        if (items != null && items.size() > position && items.get(position) != null) {
            holder.timeText.setText(items.get(position).time);
            holder.nameText.setText(items.get(position).player.name);
            holder.ageText.setText(items.get(position).player.age + " | " + items.get(position).player.position);
            // Team logo URL is the session image base URL with the team's external id appended,
            // then passed through normalizeUrl.
            String res = session.imageBaseUrl + items.get(position).currentTeam.externalTeam.externalId;
            String re = normalizeUrl(res);
            Picasso.get().load(re).placeholder(context.getResources().getDrawable(R.drawable.team_logo)).into(holder.currentTeamImage);
            holder.currentTeamText.setText(items.get(position).currentTeam.name);
            holder.newTeamText.setText(items.get(position).newTeam.name);
            String res1 = session.imageBaseUrl + items.get(position).newTeam.externalTeam.externalId;
            String re1 = normalizeUrl(res1);
            Picasso.get().load(re1).placeholder(context.getResources().getDrawable(R.drawable.team_logo)).into(holder.newTeamImage);
            // Flag URL uses the lower-cased country code under assets/flags/128 on the API base
            // URL.
            String res2 = ApiConfig.getInstance().getBaseUrl() + "assets/flags/128/" + items.get(position).player.externalPlayer.country.toLowerCase() + ".png";
            String re2 = normalizeUrl(res2);
            Picasso.get().load(re2).placeholder(context.getResources().getDrawable(R.drawable.flag_placeholder)).into(holder.countryImage);
            // The player picture URL is not passed through normalizeUrl, unlike the other three
            // image URLs.
            String url = ApiConfig.getInstance().getBaseUrl() + "soccer/playerpicture/1?id=" + items.get(position).player.externalPlayer.externalId;
            holder.playerImage.setBackgroundColor(Color.parseColor(theme.backgroundColor));
            Picasso.get().load(url).placeholder(context.getResources().getDrawable(R.drawable.player_placeholder)).into(holder.playerImage);
        }

        // Vote data returned by the server takes precedence: when the item has a votes array, the
        // first entry's direction picks the pressed icon. A direction other than "up" or "down"
        // leaves both icons unpressed but still shows the percentages.
        if (items != null && items.size() > position && items.get(position) != null && items.get(position).votes != null && items.get(position).votes.length > 0) {
            holder.likePercentage.setText(items.get(position).likePercentage + " %");
            holder.dislikePercentage.setText(items.get(position).dislikePercentage + " %");

            holder.likePercentage.setVisibility(View.VISIBLE);
            holder.dislikePercentage.setVisibility(View.VISIBLE);

            if (items.get(position).votes[0].direction.equals("down")) {
                holder.likeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.like));
                holder.dislikeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.dislike_pressed));
            }
            if (items.get(position).votes[0].direction.equals("up")) {
                holder.likeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.like_pressed));
                holder.dislikeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.dislike));
            }
        } else if (items != null && items.size() > position && items.get(position) != null && items.get(position).voted) {
            holder.likePercentage.setText(items.get(position).likePercentage + " %");
            holder.dislikePercentage.setText(items.get(position).dislikePercentage + " %");

            holder.likePercentage.setVisibility(View.VISIBLE);
            holder.dislikePercentage.setVisibility(View.VISIBLE);

            if (items.get(position).userVote != null) {
                if (items.get(position).userVote.equals("up")) {
                    holder.likeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.like_pressed));
                    holder.dislikeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.dislike));
                }
                if (items.get(position).userVote.equals("down")) {
                    holder.likeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.like));
                    holder.dislikeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.dislike_pressed));
                }
            }
        }

        // The handler captures the bound position, so it acts on the item that was at that index
        // when the row was bound.
        holder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the user is logged in, the icons switch at once, and the item is marked
                // voted "up" before the request is sent. Logged-out users get the login prompt,
                // and nothing changes.
                if (session.isLoggedIn()) {
                    holder.likeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.like_pressed));
                    holder.dislikeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.dislike));

                    // This checks only that the list is not empty, not that position is inside it.
                    if (items != null && items.size() > 0 && items.get(position) != null) {
                        items.get(position).voted = true;
                        items.get(position).userVote = "up";
                        vote("up", items.get(position).id, position);
                    }
                } else {
                    listener.showLoginPrompt();
                }
            }
        });

        // The dislike handler mirrors the like handler with "down" and the opposite pressed icon.
        holder.dislikeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (session.isLoggedIn()) {
                    holder.likeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.like));
                    holder.dislikeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.dislike_pressed));

                    if (items != null && items.size() > 0 && items.get(position) != null) {
                        items.get(position).voted = true;
                        items.get(position).userVote = "down";
                        vote("down", items.get(position).id, position);
                    }
                } else {
                    listener.showLoginPrompt();
                }
            }
        });

        holder.playerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the player's external id and name to the host; the item and its nested
                // player fields must not be null.
                listener.openPlayerProfile(items.get(position).player.externalPlayer.externalId, items.get(position).player.name);
            }
        });
    }

    @Override
    public TransferencesAdapter.TransferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.transferences_horizontal_scroll, parent, false);
        TransferencesAdapter.TransferViewHolder viewHolder = new TransferencesAdapter.TransferViewHolder(view);
        return viewHolder;
    }

    /**
     * Sends one vote: t is the direction ("up" or "down"), i is the item id, and p is the row
     * position. The session token is read fresh on each call. Results come back through
     * voteCallback.
     */
    public void vote(String t, int i, int p) {
        AppConfig session = AppConfig.getInstance();
        VoteTask t1 = new VoteTask(voteCallback, session.token, String.valueOf(i), t, p);
        t1.execute();
    }

    /**
     * Shared callback for every vote request. Each item whose id equals the response id gets the
     * new like and dislike percentages. If the item has a votes array, its first entry also takes
     * the returned direction, which the bind logic then reads ahead of userVote.
     */
    private VoteTask.VoteCallback voteCallback = new VoteTask.VoteCallback() {
        @Override
        public void onVoteUpdated(VotePercentage p) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).id == p.id) {
                    items.get(i).dislikePercentage = p.dislikePercentage;
                    items.get(i).likePercentage = p.likePercentage;

                    if (items.get(i).votes != null && items.get(i).votes.length > 0) {
                        items.get(i).votes[0].direction = p.direction;
                    }

                    // Rows are rebound starting at the matched item so the new percentages and
                    // icons are drawn.
                    notifyItemRangeChanged(i, items.size());
                }
            }
        }

        @Override
        public void onError(String e) {

        }
    };

    public void setEndReached() {
        this.endReached = true;
    }

    /**
     * Appends the page in array order to the shared list and refreshes every row. The new size
     * also moves the loadMore trigger point.
     */
    public void addItems(TransferItem[] items) {
        for (int i = 0; i < items.length; i++) {
            this.items.add(items[i]);
        }
        TransferencesAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the view references looked up once per inflated row, so binding does not search the
     * view tree again.
     */
    public class TransferViewHolder extends RecyclerView.ViewHolder {
        LinearLayout transferencesLayout;
        LinearLayout cardLayout;
        TextView timeText;
        LinearLayout statusLayout;
        TextView statusText;
        ImageView playerImage;
        ImageView countryImage;
        TextView nameText;
        TextView ageText;
        ImageView currentTeamImage;
        TextView currentTeamText;
        ImageView newTeamImage;
        TextView newTeamText;
        ImageView likeImage;
        ImageView dislikeImage;
        TextView likePercentage;
        TextView dislikePercentage;
        ImageView arrowImage;
        LinearLayout playerLayout;

        public TransferViewHolder(View itemView) {
            super(itemView);
            transferencesLayout = (LinearLayout) itemView.findViewById(R.id.transferences_linear_layout);
            cardLayout = (LinearLayout) itemView.findViewById(R.id.transferences_card_linear_layout);
            timeText = (TextView) itemView.findViewById(R.id.time_text_view);
            statusLayout = (LinearLayout) itemView.findViewById(R.id.status_linear_layout);
            statusText = (TextView) itemView.findViewById(R.id.status_text_view);
            playerImage = (ImageView) itemView.findViewById(R.id.player_image_view);
            countryImage = (ImageView) itemView.findViewById(R.id.country_image_view);
            nameText = (TextView) itemView.findViewById(R.id.name_text_view);
            ageText = (TextView) itemView.findViewById(R.id.age_text_view);
            currentTeamImage = (ImageView) itemView.findViewById(R.id.current_team_image_view);
            currentTeamText = (TextView) itemView.findViewById(R.id.current_team_text_view);
            newTeamImage = (ImageView) itemView.findViewById(R.id.new_team_image_view);
            newTeamText = (TextView) itemView.findViewById(R.id.new_team_text_view);
            likeImage = (ImageView) itemView.findViewById(R.id.like_image_view);
            dislikeImage = (ImageView) itemView.findViewById(R.id.dislike_image_view);
            likePercentage = (TextView) itemView.findViewById(R.id.like_percentage_text_view);
            dislikePercentage = (TextView) itemView.findViewById(R.id.dislike_percentage_text_view);
            arrowImage = (ImageView) itemView.findViewById(R.id.arrow_image_view);
            playerLayout = (LinearLayout) itemView.findViewById(R.id.player_linear_layout);
        }
    }

    /**
     * Host callbacks: a login prompt for votes by logged-out users, paging requests, and opening a
     * player's profile by external id and name.
     */
    public interface TransferListener {
        public void showLoginPrompt();

        public void loadMore();

        public void openPlayerProfile(String id, String name);
    }
}
