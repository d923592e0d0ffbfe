/*
 * Fills a leaderboard list with one row per QuizProfile, in array order. Each getView call
 * inflates a new row and writes the rank, points, name and a success count. It then loads a
 * circular avatar with Picasso, colours the row for the current theme and highlights the signed-in
 * user's own row. The AppState passed in supplies that user's id for the comparison.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.models.QuizProfile;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.views.images.ImageTransforms;
import com.squareup.picasso.Picasso;

import lib.sports.live.scores.core.AppState;

public class LeaderboardAdapter extends BaseAdapter {
    private Context context;
    private QuizProfile[] users;
    private AppState appContext;

    public LeaderboardAdapter(Context context, AppState appState, QuizProfile[] cellArray) {
        this.context = context;
        this.appContext = appState;
        this.users = cellArray;
    }

    @Override
    public int getCount() {
        return users.length;
    }

    /**
     * The row count is the array length, but getItem and getItemId return null and 0 for every
     * position, so callers cannot look rows up through them.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {

        // A new row is inflated on each call and the passed-in view is not reused, so every row
        // starts from the layout's defaults.
        view = LayoutInflater.from(context).inflate(R.layout.view_leaderboard_row, parent, false);
        LinearLayout linearLayout41 = (LinearLayout) view.findViewById(R.id.linearLayout41);
        ImageView imageView38 = (ImageView) view.findViewById(R.id.imageView38);
        TextView textView160 = (TextView) view.findViewById(R.id.textView160);
        TextView textView155 = (TextView) view.findViewById(R.id.textView155);
        LinearLayout linearLayout8 = (LinearLayout) view.findViewById(R.id.linearLayout8);
        TextView textView156 = (TextView) view.findViewById(R.id.textView156);
        TextView textView161 = (TextView) view.findViewById(R.id.textView161);

        // The rank is the position plus one, so position 0 shows 1. The last label reads succeeded
        // over total, for example 7 / 10.
        textView156.setText(String.valueOf(i+1));
        textView155.setText(String.valueOf(users[i].points));
        textView160.setText(users[i].user.userName);
        textView161.setText(String.valueOf(users[i].totalSucceeded) + " / " + users[i].total);

        // A non-empty profile URL is loaded directly. Otherwise a picture URL is built from
        // ApiClient.getApiKey(), the userpicture path and the user id, with a placeholder shown
        // while it loads. Both paths crop the image to a circle.
        if (users[i].user.profilePictureUrl.length()>0) {
            Picasso.get().load(users[i].user.profilePictureUrl).transform(new ImageTransforms.CircleTransformation(0)).into(imageView38);
        } else {
            String userImage = ApiClient.getApiKey() + "userpicture/1?id="+users[i].userId;
            Picasso.get().load(userImage).transform(new ImageTransforms.CircleTransformation(0)).placeholder(context.getResources().getDrawable(R.drawable.userphoto)).into(imageView38);
        }


        // Each theme branch first sets the normal row background and then replaces it when the
        // row's user id equals the signed-in user's, so that test must stay after the default
        // background is set.
        if (AppPreferences.isNonDefaultTheme(context)) {
            linearLayout41.setBackground(context.getResources().getDrawable(R.color.background_quiz_row));
            textView160.setTextColor(context.getResources().getColor(R.color.whiteColor));
            textView156.setTextColor(context.getResources().getColor(R.color.whiteColor));
            textView155.setTextColor(context.getResources().getColor(R.color.whiteColor));
            textView161.setTextColor(context.getResources().getColor(R.color.whiteColor));

            if (appContext.user.id.equals(users[i].userId)) {
                linearLayout41.setBackground(context.getResources().getDrawable(R.color.background_quiz_row_on));
            }
        } else {
            linearLayout41.setBackground(context.getResources().getDrawable(R.color.background_leaderboard_row_white));
            textView160.setTextColor(context.getResources().getColor(R.color.blackColor));
            textView156.setTextColor(context.getResources().getColor(R.color.blackColor));
            textView155.setTextColor(context.getResources().getColor(R.color.blackColor));
            textView161.setTextColor(context.getResources().getColor(R.color.blackColor));

            if (appContext.user.id.equals(users[i].userId)) {
                linearLayout41.setBackground(context.getResources().getDrawable(R.color.background_quiz_row_on_white));
            }
        }

        return view;
    }
}
