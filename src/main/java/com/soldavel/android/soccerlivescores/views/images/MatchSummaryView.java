/*
 * Draws one team's lineup as a panel of stacked rows of updates over a perspective-warped
 * background and a faint team logo. The formation counts, such as 4-4-2, and an optional subtitle
 * are painted on top as text. The constructor groups both teams' updates by row number, builds the
 * counts text and all 22 row views, and adds only the chosen team's rows. onMeasure derives the
 * height from the width and the background's aspect ratio. It then sets the paddings, text
 * offsets, logo positions and row heights that layout and onDraw depend on.
 */
package com.soldavel.android.soccerlivescores.views.images;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.listeners.PlayerClickListener;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.views.TeamImageLoader2;

import lib.sports.live.scores.core.model.Updater;

import java.util.ArrayList;
import java.util.Collections;

public class MatchSummaryView extends FrameLayout {

    /**
     * Text offsets derived from the measured height in onMeasure and read in onDraw.
     */
    private int topOffset = 0;
    private int bottomOffset = 0;
    /**
     * Starts at 2 and gains one for each non-empty row from 2 to 11 of either team; it divides the
     * padded height into equal row heights.
     */
    private int groupCount = 2;
    private ImageView topLogo;
    private ImageView bottomLogo;
    private LineupRowView homeRow11;
    private LineupRowView homeRow10;
    private LineupRowView homeRow9;
    private LineupRowView homeRow8;
    private LineupRowView homeRow7;
    private LineupRowView homeRow6;
    private LineupRowView homeRow5;
    private LineupRowView homeRow4;
    private LineupRowView homeRow3;
    private LineupRowView homeRow2;
    private LineupRowView homeRow1;
    private LineupRowView awayRow11;
    private LineupRowView awayRow10;
    private LineupRowView awayRow9;
    private LineupRowView awayRow8;
    private LineupRowView awayRow7;
    private LineupRowView awayRow6;
    private LineupRowView awayRow5;
    private LineupRowView awayRow4;
    private LineupRowView awayRow3;
    private LineupRowView awayRow2;
    private LineupRowView awayRow1;
    private Bitmap background;
    private boolean isHome;
    private String homeCounts = "";
    private String awayCounts = "";
    private String subtitle = "";
    /**
     * Paint for the counts and subtitle text drawn in onDraw.
     */
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MatchSummaryView(Activity context, String homeLogoUrl, String awayLogoUrl, ArrayList<Updater> homeUpdates, ArrayList<Updater> awayUpdates, boolean isHome, boolean showCarded, PlayerClickListener listener) {
        super(context);
        textPaint.setColor(ThemeColors.lineupTextColor);
        textPaint.setTextSize(getResources().getDimension(R.dimen.font_xx_large));
        this.isHome = isHome;
        Typeface font = Typeface.create("sans-serif-condensed", Typeface.BOLD);
        if (font != null) {
            textPaint.setTypeface(font);
        }

        topLogo = new ImageView(context);
        // ImageView.setAlpha(int) takes 0 to 255, so 50 leaves the logo faint behind the rows.
        topLogo.setAlpha(50);
        TeamImageLoader2.loadTeamLogo(context, topLogo, homeLogoUrl);

        addView(topLogo);
        bottomLogo = new ImageView(context);
        bottomLogo.setAlpha(50);
        TeamImageLoader2.loadTeamLogo(context, bottomLogo, awayLogoUrl);
        addView(bottomLogo);

        // Only the logo of the team being shown is visible.
        if (isHome) {
            topLogo.setVisibility(VISIBLE);
            bottomLogo.setVisibility(GONE);
        } else {
            topLogo.setVisibility(GONE);
            bottomLogo.setVisibility(VISIBLE);
        }

        LinearLayout lineContainer = new LinearLayout(context);
        lineContainer.setOrientation(LinearLayout.VERTICAL);
        addView(lineContainer);
        // Decoding and warping a full bitmap can run out of memory. On failure the view keeps no
        // background, and onMeasure falls back to a 2:1 height ratio.
        try {
            background = BitmapFactory.decodeResource(getResources(), R.drawable.dialog_bg);
            Matrix transformMatrix = new Matrix();
            int width = background.getWidth();
            int height = background.getHeight();
            RectF actualRect = new RectF(0, 0, width, height);
            // The target rect is a quarter of the width wide at the same height: width 400 gives
            // 400 - (200 + 100) = 100.
            RectF targetRect = new RectF(0, 0, width - (width / 2 + width / 4), height);

            transformMatrix.setRectToRect(actualRect, targetRect, Matrix.ScaleToFit.CENTER);

            // Corners as x,y pairs in the order top-left, bottom-left, bottom-right, top-right;
            // indices 0 and 6 are the x values of the top corners.
            float[] actualPoints = new float[8];
            actualPoints[0] = 0.0F;
            actualPoints[1] = 0.0F;
            actualPoints[2] = 00.F;
            actualPoints[3] = height;
            actualPoints[4] = width;
            actualPoints[5] = height;
            actualPoints[6] = width;
            actualPoints[7] = 0.0F;

            // Pull both top corners inward to get a trapezoid (perspective) background
            float[] transformPoints = new float[8];
            transformMatrix.mapPoints(transformPoints, 0, actualPoints, 0, actualPoints.length / 2);
            transformPoints[0] += 40;
            transformPoints[6] -= 40;
            // setPolyToPoly replaces the scale set above, so the rect mapping only served to place
            // the corner points. The final matrix maps the full bitmap onto that scaled-down
            // trapezoid.
            transformMatrix.setPolyToPoly(actualPoints, 0, transformPoints, 0, actualPoints.length / 2);

            // createBitmap with a matrix sizes the result to the mapped bounds and filters while
            // sampling.
            Bitmap transformedImage = Bitmap.createBitmap(background, 0, 0, background.getWidth(), background.getHeight(), transformMatrix, true);
            setBackgroundDrawable(new BitmapDrawable(getResources(), transformedImage));

        } catch (OutOfMemoryError exception) {
            ErrorLogger.handleOutOfMemory();
            background = null;
        }


        // Updates are bucketed by their row value from 1 to 11; any other row is dropped because
        // get returns null.
        SparseArray<ArrayList<Updater>> homeItemHierarchy = new SparseArray<>();
        homeItemHierarchy.put(1, new ArrayList<>());
        homeItemHierarchy.put(2, new ArrayList<>());
        homeItemHierarchy.put(3, new ArrayList<>());
        homeItemHierarchy.put(4, new ArrayList<>());
        homeItemHierarchy.put(5, new ArrayList<>());
        homeItemHierarchy.put(6, new ArrayList<>());
        homeItemHierarchy.put(7, new ArrayList<>());
        homeItemHierarchy.put(8, new ArrayList<>());
        homeItemHierarchy.put(9, new ArrayList<>());
        homeItemHierarchy.put(10, new ArrayList<>());
        homeItemHierarchy.put(11, new ArrayList<>());

        for (Updater update : homeUpdates) {
            ArrayList<Updater> updateGroupList = homeItemHierarchy.get(update.row);
            if (updateGroupList != null) {
                updateGroupList.add(update);
            }
        }
        // size() is 11 here, so m runs from 2 to 11, and row 1 is neither counted nor sorted.
        // Non-empty rows join the counts text: sizes 4, 4 and 2 in rows 2 to 4 give "4-4-2".
        // Collections.sort needs Updater to be comparable.
        for (int m = 2; m <= homeItemHierarchy.size(); m++) {
            if (!homeItemHierarchy.get(m).isEmpty()) {
                groupCount++;
                if (homeCounts.equals("")) {
                    homeCounts += homeItemHierarchy.get(m).size();
                } else {
                    homeCounts += "-" + homeItemHierarchy.get(m).size();
                }
            }
            Collections.sort(homeItemHierarchy.get(m));
        }


        SparseArray<ArrayList<Updater>> awayItemHierarchy = new SparseArray<>();
        awayItemHierarchy.put(1, new ArrayList<>());
        awayItemHierarchy.put(2, new ArrayList<>());
        awayItemHierarchy.put(3, new ArrayList<>());
        awayItemHierarchy.put(4, new ArrayList<>());
        awayItemHierarchy.put(5, new ArrayList<>());
        awayItemHierarchy.put(6, new ArrayList<>());
        awayItemHierarchy.put(7, new ArrayList<>());
        awayItemHierarchy.put(8, new ArrayList<>());
        awayItemHierarchy.put(9, new ArrayList<>());
        awayItemHierarchy.put(10, new ArrayList<>());
        awayItemHierarchy.put(11, new ArrayList<>());

        for (Updater update : awayUpdates) {
            ArrayList<Updater> updateGroupList = awayItemHierarchy.get(update.row);
            if (updateGroupList != null) {
                updateGroupList.add(update);
            }
        }
        // Same grouping for the away team, adding to the same groupCount and to awayCounts.
        for (int m = 2; m <= awayItemHierarchy.size(); m++) {
            if (!awayItemHierarchy.get(m).isEmpty()) {
                groupCount++;
                if (awayCounts.equals("")) {
                    awayCounts += awayItemHierarchy.get(m).size();
                } else {
                    awayCounts += "-" + awayItemHierarchy.get(m).size();
                }
            }
            Collections.sort(awayItemHierarchy.get(m));
        }

        // onDraw draws the subtitle only when it is non-empty, so without showCarded none appears.
        if (showCarded) {
            subtitle = "(" + context.getString(R.string.event_array_cards_and_injuries_subtitle) + ")";
        }

        homeRow1 = new LineupRowView(context, homeItemHierarchy.get(1), true, listener);
        homeRow2 = new LineupRowView(context, homeItemHierarchy.get(2), true, listener);
        homeRow3 = new LineupRowView(context, homeItemHierarchy.get(3), true, listener);
        homeRow4 = new LineupRowView(context, homeItemHierarchy.get(4), true, listener);
        homeRow5 = new LineupRowView(context, homeItemHierarchy.get(5), true, listener);
        homeRow6 = new LineupRowView(context, homeItemHierarchy.get(6), true, listener);
        homeRow7 = new LineupRowView(context, homeItemHierarchy.get(7), true, listener);
        homeRow8 = new LineupRowView(context, homeItemHierarchy.get(8), true, listener);
        homeRow9 = new LineupRowView(context, homeItemHierarchy.get(9), true, listener);
        homeRow10 = new LineupRowView(context, homeItemHierarchy.get(10), true, listener);
        homeRow11 = new LineupRowView(context, homeItemHierarchy.get(11), true, listener);


        // Home rows are stacked from row 1 at the top down to row 11.
        if (this.isHome) {
            lineContainer.addView(homeRow1);
            lineContainer.addView(homeRow2);
            lineContainer.addView(homeRow3);
            lineContainer.addView(homeRow4);
            lineContainer.addView(homeRow5);
            lineContainer.addView(homeRow6);
            lineContainer.addView(homeRow7);
            lineContainer.addView(homeRow8);
            lineContainer.addView(homeRow9);
            lineContainer.addView(homeRow10);
            lineContainer.addView(homeRow11);
        }

        // Away rows are built even when they are not shown, because onMeasure sets the height of
        // all 22 rows. When shown, they are stacked from row 11 down to row 1 at the bottom.
        awayRow11 = new LineupRowView(context, awayItemHierarchy.get(11), false, listener);
        awayRow10 = new LineupRowView(context, awayItemHierarchy.get(10), false, listener);
        awayRow9 = new LineupRowView(context, awayItemHierarchy.get(9), false, listener);
        awayRow8 = new LineupRowView(context, awayItemHierarchy.get(8), false, listener);
        awayRow7 = new LineupRowView(context, awayItemHierarchy.get(7), false, listener);
        awayRow6 = new LineupRowView(context, awayItemHierarchy.get(6), false, listener);
        awayRow5 = new LineupRowView(context, awayItemHierarchy.get(5), false, listener);
        awayRow4 = new LineupRowView(context, awayItemHierarchy.get(4), false, listener);
        awayRow3 = new LineupRowView(context, awayItemHierarchy.get(3), false, listener);
        awayRow2 = new LineupRowView(context, awayItemHierarchy.get(2), false, listener);
        awayRow1 = new LineupRowView(context, awayItemHierarchy.get(1), false, listener);


        if (!this.isHome) {
            lineContainer.addView(awayRow11);
            lineContainer.addView(awayRow10);
            lineContainer.addView(awayRow9);
            lineContainer.addView(awayRow8);
            lineContainer.addView(awayRow7);
            lineContainer.addView(awayRow6);
            lineContainer.addView(awayRow5);
            lineContainer.addView(awayRow4);
            lineContainer.addView(awayRow3);
            lineContainer.addView(awayRow2);
            lineContainer.addView(awayRow1);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Home counts sit right-aligned 30 px inside the right padding at the top, with the
        // baseline at topOffset + 30. Away counts are right-aligned at the bottom, with the
        // baseline one text size below height - bottomOffset.
        if (isHome) {
            float length0 = textPaint.measureText(homeCounts);
            canvas.drawText(homeCounts, getWidth() - getPaddingRight() - length0 - 30, topOffset + 30, textPaint);
        } else {
            float length1 = textPaint.measureText(awayCounts);
            canvas.drawText(awayCounts, getWidth() - getPaddingRight() - length1, getHeight() - bottomOffset + textPaint.getTextSize(), textPaint);
        }

        if (!subtitle.isEmpty()) {
            if (isHome) {
                // onMeasure sets equal left and right padding, so the right padding also serves as
                // the left inset for the subtitle.
                canvas.drawText(subtitle, getPaddingRight() + 30, topOffset + 30, textPaint);
            } else {
                canvas.drawText(subtitle, getPaddingRight(), getHeight() - bottomOffset + textPaint.getTextSize(), textPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure measures the children first; setMeasuredDimension then replaces its
        // result with the computed size, and heightMeasureSpec is not used to compute the height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightMin;

        int width = MeasureSpec.getSize(widthMeasureSpec);

        float heightRatio;
        float widthRatio;
        if (background == null) {
            heightRatio = 2 * width;
            widthRatio = width;
        } else {
            heightRatio = background.getHeight();
            widthRatio = background.getWidth();
        }

        // The height follows the background's aspect ratio: width 1000 with a 500 x 900 background
        // gives 1800. With no background the ratio is 2, so the height is 2000.
        int height = Math.round(heightRatio * width / widthRatio);
        int horizontalPadding = (int) (width * 0.068f);
        int verticalPadding;
        int bottomPadding;

        // Both branches give the same top padding, and the away bottom padding uses height/2 +
        // height/3 + height/4. Height 1800 gives 75 at the top and, at the bottom, 72 for home or
        // 78 for away.
        if (isHome) {
            verticalPadding = (int) (0.042f * height);
            bottomPadding = (int) (height * 0.04f);
        } else {
            verticalPadding = (int) (height * 0.042f);
            bottomPadding = (int) (0.04f * (height / 2 + height / 3 + height / 4));
        }
        // Height 1800 gives topOffset 54 and bottomOffset 59, which onDraw uses for the text
        // baselines.
        topOffset = (int) (0.03f * height);
        bottomOffset = (int) (0.033f * height);

        setPadding(horizontalPadding, verticalPadding, horizontalPadding, bottomPadding);

        // Logos are square at 30% of the width.
        heightMin = (int) (0.3 * width);

        LayoutParams params = (LayoutParams) topLogo.getLayoutParams();
        params.height = heightMin;
        params.width = heightMin;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // Centers the top logo within the upper half: height 1800 and logo 300 give a margin of
        // 300.
        params.topMargin = ((height / 2) - heightMin) / 2;
        topLogo.setLayoutParams(params);

        params = (LayoutParams) bottomLogo.getLayoutParams();
        params.height = heightMin;
        params.width = heightMin;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // The bottom logo is centered the same way in the lower half, pulled up by both vertical
        // paddings: 300 + 900 - 78 - 75 = 1047 for an away view of height 1800.
        params.topMargin = ((height / 2) - heightMin) / 2 + (height / 2) - bottomPadding - verticalPadding;
        bottomLogo.setLayoutParams(params);

        // Each row gets an equal share of the padded height: 1800 - 75 - 78 = 1647 over a
        // groupCount of 5 gives 329 px.
        int itemHeight = (height - verticalPadding - bottomPadding) / groupCount;

        homeRow1.setHeight(itemHeight);
        homeRow2.setHeight(itemHeight);
        homeRow3.setHeight(itemHeight);
        homeRow4.setHeight(itemHeight);
        homeRow5.setHeight(itemHeight);
        homeRow6.setHeight(itemHeight);
        homeRow7.setHeight(itemHeight);
        homeRow8.setHeight(itemHeight);
        homeRow9.setHeight(itemHeight);
        homeRow10.setHeight(itemHeight);
        homeRow11.setHeight(itemHeight);
        awayRow11.setHeight(itemHeight);
        awayRow10.setHeight(itemHeight);
        awayRow9.setHeight(itemHeight);
        awayRow8.setHeight(itemHeight);
        awayRow7.setHeight(itemHeight);
        awayRow6.setHeight(itemHeight);
        awayRow5.setHeight(itemHeight);
        awayRow4.setHeight(itemHeight);
        awayRow3.setHeight(itemHeight);
        awayRow2.setHeight(itemHeight);
        awayRow1.setHeight(itemHeight);


        setMeasuredDimension(width, height);
    }

}
