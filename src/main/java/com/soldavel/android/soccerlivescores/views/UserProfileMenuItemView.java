/*
 * Builds a clickable horizontal row in code, with a 48dp round picture on the left and a name
 * above a grey detail line, and fills it from the shared AppState user. init lays out the child
 * views and ends by calling refresh, so the row shows data as soon as it is built. updateProfile
 * is just another way into refresh. refresh rewrites both texts on every call, but it reloads the
 * picture through the Picasso instance from ImageTransforms only when the chosen URL differs from
 * the one kept in shownPictureUrl.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.views.images.ImageTransforms;

import lib.sports.live.scores.core.AppState;

/**
 * The signed-in user's row at the top of the drawer and of the More menus: round picture, name
 * and a line with points and rank. It reads the user from AppState each time updateProfile or
 * refresh is called; the screen opens the profile on click.
 */
public class UserProfileMenuItemView extends LinearLayout {

    private ImageView pictureView;
    private TextView nameView;
    private TextView detailView;
    /**
     * The picture URL last applied to pictureView. It is null until the first refresh, so that
     * first call always either sets the placeholder or starts a load.
     */
    private String shownPictureUrl;

    public UserProfileMenuItemView(Context context) {
        super(context);
        init(context);
    }

    public UserProfileMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setFocusable(true);
        // Sizes are given in dp and converted to pixels with the display density. At density 2.0
        // the padding is 32px on each side and the picture is 96px square.
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(16 * density);
        setPadding(padding, padding, padding, padding);

        pictureView = new ImageView(context);
        pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        pictureView.setImageDrawable(placeholder());
        int size = Math.round(48 * density);
        LayoutParams pictureParams = new LayoutParams(size, size);
        pictureParams.setMarginEnd(padding);
        addView(pictureView, pictureParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Zero width with weight 1 lets the text column take all the width left after the picture
        // and its margin.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        nameView = new TextView(context);
        nameView.setSingleLine(true);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        texts.addView(nameView);

        detailView = new TextView(context);
        detailView.setSingleLine(true);
        detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        detailView.setTextColor(Color.GRAY);
        texts.addView(detailView);

        // refresh uses nameView, detailView and pictureView, so this call must stay after they are
        // created.
        refresh();
    }

    /**
     * A new light grey oval is made for each use. It shows before a load, after a failed load and
     * when the user has no picture.
     */
    private static GradientDrawable placeholder() {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.LTGRAY);
        return circle;
    }

    /** Shows the current user again, e.g. after a login or a profile change. */
    public void updateProfile() {
        refresh();
    }

    public void refresh() {
        AppState.User user = AppState.getInstance().user;
        // name is used unless it is null or empty, in which case displayName is used. With both
        // missing, the name line is blank.
        String name = firstNonEmpty(user.name, user.displayName);
        nameView.setText(name);

        // Points "120" and rank "5" give "120 pts · #5". Rank alone gives "#5". Neither gives an
        // empty text, and the line is hidden.
        StringBuilder detail = new StringBuilder();
        if (user.points != null && !user.points.isEmpty()) {
            detail.append(user.points).append(" pts");
        }
        if (user.rank != null && !user.rank.isEmpty()) {
            if (detail.length() > 0) {
                detail.append(" \u00B7 ");
            }
            detail.append('#').append(user.rank);
        }
        detailView.setText(detail);
        detailView.setVisibility(detail.length() == 0 ? GONE : VISIBLE);

        String url = firstNonEmpty(user.avatarUrl, user.photoUrl);
        // The same URL as last time, including "" again, skips the picture work, so repeated
        // refreshes neither restart a load nor flash the placeholder.
        if (url.equals(shownPictureUrl)) {
            return;
        }
        shownPictureUrl = url;
        if (url.isEmpty()) {
            // Cancelling keeps an earlier load from landing in the view after it has been reset to
            // the placeholder.
            ImageTransforms.getPicasso(getContext()).cancelRequest(pictureView);
            pictureView.setImageDrawable(placeholder());
        } else {
            ImageTransforms.getPicasso(getContext())
                    .load(url)
                    .placeholder(placeholder())
                    .error(placeholder())
                    .transform(new ImageTransforms.CircleTransformation(0))
                    .into(pictureView);
        }
    }

    /**
     * Returns first when it has text, otherwise second, with null turned into "" so callers can
     * call equals and isEmpty on the result.
     */
    private static String firstNonEmpty(String first, String second) {
        if (first != null && !first.isEmpty()) {
            return first;
        }
        return second == null ? "" : second;
    }
}
