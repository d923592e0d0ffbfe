/*
 * Turns a mixed list of points and prediction entries into leaderboard rows. setItems fills the
 * list, and getView reads each entry's rank, value, id, name, own-row, enabled and picture flags
 * into locals. It then binds the shared row views from those locals. A tap goes to the
 * LeaderboardListener set by setListener, with the row's id and name.
 */
package com.soldavel.android.soccerlivescores.leaderboard;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.scores.common.data.model.user.PointsUser;
import com.scores.common.data.model.user.PredictionsUser;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.ui.items.PointsUserItem;
import com.soldavel.android.soccerlivescores.ui.items.PredictionUserItem;
import com.soldavel.android.soccerlivescores.views.images.ImageTransforms;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a leaderboard (PointsUserItem or PredictionUserItem, in rank order): rank, picture,
 * name and the points, or the predictions with their accuracy. The user's own row is bold; a tap on
 * an enabled row opens that user through the listener.
 */
public class LeaderboardAdapter extends BaseAdapter {
    /**
     * Holds PointsUserItem or PredictionUserItem objects; getView casts anything that is not a
     * PointsUserItem to PredictionUserItem.
     */
    private final ArrayList<Object> items = new ArrayList<>();
    private LeaderboardListener listener;

    public void setListener(LeaderboardListener listener) {
        this.listener = listener;
    }

    /** Copies the rows; the caller notifies the list. */
    public void setItems(List<?> items) {
        this.items.clear();
        // A copy, so later changes to the caller's list reach the adapter only when setItems runs
        // again.
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setItems.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows keep their old text, typeface, picture and click listener, so the code
        // below resets all of them for every position.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leaderboard_user, parent, false);
        }
        TextView rank = view.findViewById(R.id.leaderboardRank);
        ImageView picture = view.findViewById(R.id.leaderboardPicture);
        TextView name = view.findViewById(R.id.leaderboardName);
        TextView value = view.findViewById(R.id.leaderboardValue);

        Object item = items.get(position);
        final String id;
        final String userName;
        final boolean me;
        boolean enabled;
        boolean hasPicture;
        if (item instanceof PointsUserItem) {
            PointsUser user = ((PointsUserItem) item).user;
            rank.setText(user.rank);
            value.setText(user.points);
            id = user.id;
            userName = user.userName;
            me = user.isMe;
            enabled = user.isEnabled;
            hasPicture = user.hasProfilePicture;
        } else {
            PredictionsUser user = ((PredictionUserItem) item).user;
            rank.setText(user.rank);
            // For example, 12 predictions at an accuracy of 75 shows "12 · 75%".
            value.setText(user.predictions + " · " + user.accuracy + "%");
            id = user.id;
            userName = user.userName;
            me = user.isMe;
            enabled = user.isEnabled;
            hasPicture = user.hasProfilePicture;
        }
        name.setText(userName);
        name.setTypeface(null, me ? Typeface.BOLD : Typeface.NORMAL);
        if (hasPicture) {
            // The URL joins ApiClient.getApiKey(), a fixed path and the user id, and the default
            // photo shows while the image loads.
            Picasso.get().load(ApiClient.getApiKey() + "userpicture/1?id=" + id)
                    .transform(new ImageTransforms.CircleTransformation(0)).placeholder(R.drawable.userphoto).into(picture);
        } else {
            picture.setImageResource(R.drawable.userphoto);
        }
        // Disabled rows get no listener and are not clickable, which also clears a listener a
        // recycled view kept. The listener field is read at tap time, so setListener may be called
        // after binding.
        view.setOnClickListener(enabled ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.openUserProfile(id, userName);
                }
            }
        } : null);
        view.setClickable(enabled);
        return view;
    }
}
