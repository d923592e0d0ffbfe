/*
 * Lists quiz levels, one row per QuizLevel, measured against the user's progress in
 * UserQuizStatus. Each getView call inflates a new row and marks levels at or below the user's
 * level as unlocked. It fills the level name and the quiz, question, point and time labels from
 * localized templates, and highlights the user's current level with a progress count. It then
 * applies white or black text and matching icons for the theme, and sets a tap on the row to show
 * or hide its details section.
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
import com.soldavel.android.soccerlivescores.models.QuizLevel;
import com.soldavel.android.soccerlivescores.models.UserQuizStatus;
import com.soldavel.android.soccerlivescores.network.AppPreferences;

import lib.sports.live.scores.core.AppState;

public class StandingsAdapter2 extends BaseAdapter {
    private Context context;
    private QuizLevel[] rows;
    private UserQuizStatus state;

    public StandingsAdapter2(Context context, AppState appState, QuizLevel[] cellArray, UserQuizStatus state) {
        this.context = context;
        this.rows = cellArray;
        this.state = state;
    }

    @Override
    public int getCount() {
        return rows.length;
    }

    /**
     * getItem and getItemId return null and 0 for every position, so row data is read only through
     * the rows array.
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

        // A new row is inflated on every call, so any shown or hidden details state set by a tap
        // is lost whenever the list rebuilds that row.
        view = LayoutInflater.from(context).inflate(R.layout.view_quiz_row_2, parent, false);
        LinearLayout quizLevelCell = (LinearLayout) view.findViewById(R.id.quizLevelCell);
        TextView currentLevelLabel = (TextView) view.findViewById(R.id.currentLevelLabel);
        TextView currentLevelText = (TextView) view.findViewById(R.id.currentLevelText);
        TextView currentLevelQuizLabel = (TextView) view.findViewById(R.id.currentLevelQuizLabel);
        ImageView imageView69 = (ImageView) view.findViewById(R.id.imageView69);
        ImageView imageView6123 = (ImageView) view.findViewById(R.id.imageView6123);
        TextView currentLevelQuestionsLabel = (TextView) view.findViewById(R.id.currentLevelQuestionsLabel);
        ImageView imageView61234 = (ImageView) view.findViewById(R.id.imageView61234);
        TextView currentLevelPointsLabel = (TextView) view.findViewById(R.id.currentLevelPointsLabel);
        ImageView imageView12 = (ImageView) view.findViewById(R.id.imageView12);
        TextView currentLevelTimeLabel = (TextView) view.findViewById(R.id.currentLevelTimeLabel);
        LinearLayout linearLayout15 = (LinearLayout) view.findViewById(R.id.linearLayout15);
        LinearLayout quizLevelRowDetails = (LinearLayout) view.findViewById(R.id.quizLevelRowDetails);

        // This section is hidden in every row.
        linearLayout15.setVisibility(View.GONE);
        ImageView unlockedPin = (ImageView) view.findViewById(R.id.unlockedPin);
        LinearLayout quizLevelRowContainer = (LinearLayout) view.findViewById(R.id.linearLayout13);

        // If the user is at level 3, the rows for levels 1 to 3 show the unlocked pin and rows for
        // level 4 and up hide it.
        if (state.userQuizLevel.level >= rows[i].level) {
            unlockedPin.setVisibility(View.VISIBLE);
        } else {
            unlockedPin.setVisibility(View.GONE);
        }

        // Shows the level number and the difficulty name, joined by a dash, for example 2 -
        // followed by the name.
        currentLevelText.setText(String.valueOf(rows[i].level) + " - " + rows[i].difficulties.name);

        // Only the row matching the user's current level gets the highlighted background and a
        // progress suffix. The quiz template has #X# set to the row's quizzesToLevelUp, followed
        // by something like (2/5) built from the status's succeeded and required counts.
        if (state.userQuizLevel.level == rows[i].level) {
            if (AppPreferences.isNonDefaultTheme(context)) {
                quizLevelCell.setBackground(context.getResources().getDrawable(R.color.background_quiz_row_on));
            } else {
                quizLevelCell.setBackground(context.getResources().getDrawable(R.color.background_quiz_row_on_white));
            }
            currentLevelQuizLabel.setText(context.getResources().getString(R.string.quiz_status_quiz).replace("#X#", String.valueOf(rows[i].quizzesToLevelUp)) + " (" + String.valueOf(state.userQuizLevel.quizzesSucceeded) + "/" + String.valueOf(state.userQuizLevel.quizzesToLevelUp + ")"));
        } else {
            currentLevelQuizLabel.setText(context.getResources().getString(R.string.quiz_status_quiz).replace("#X#", String.valueOf(rows[i].quizzesToLevelUp)));
        }

        // Each label template has its #X# placeholder replaced by the row's value, so a row with
        // 10 questions shows 10 in place of #X#.
        currentLevelQuestionsLabel.setText(context.getResources().getString(R.string.quiz_status_questions).replace("#X#", String.valueOf(rows[i].questions)));
        currentLevelPointsLabel.setText(context.getResources().getString(R.string.quiz_status_points).replace("#X#", String.valueOf(rows[i].points)));
        currentLevelTimeLabel.setText(context.getResources().getString(R.string.quiz_leaderboard_time).replace("#X#", String.valueOf(rows[i].timer)));

        // Rows other than the current level get the plain background here, and the level check
        // keeps the highlight set above from being overwritten. The theme also selects the white
        // or black icon set to match the text colour.
        if (AppPreferences.isNonDefaultTheme(context)) {
            if (state.userQuizLevel.level != rows[i].level) {
                quizLevelCell.setBackground(context.getResources().getDrawable(R.color.background_quiz_row));
            }
            currentLevelLabel.setTextColor(context.getResources().getColor(R.color.whiteColor));
            currentLevelText.setTextColor(context.getResources().getColor(R.color.whiteColor));
            currentLevelQuizLabel.setTextColor(context.getResources().getColor(R.color.whiteColor));
            imageView6123.setImageDrawable(context.getResources().getDrawable(R.drawable.quiz_quiz));
            currentLevelQuestionsLabel.setTextColor(context.getResources().getColor(R.color.whiteColor));
            imageView61234.setImageDrawable(context.getResources().getDrawable(R.drawable.quiz_question));
            currentLevelPointsLabel.setTextColor(context.getResources().getColor(R.color.whiteColor));
            imageView12.setImageDrawable(context.getResources().getDrawable(R.drawable.quiz_min));
            currentLevelTimeLabel.setTextColor(context.getResources().getColor(R.color.whiteColor));
        } else {
            if (state.userQuizLevel.level != rows[i].level) {
                quizLevelCell.setBackground(context.getResources().getDrawable(R.color.background_quiz_row_white));
            }
            currentLevelLabel.setTextColor(context.getResources().getColor(R.color.blackColor));
            currentLevelText.setTextColor(context.getResources().getColor(R.color.blackColor));
            currentLevelQuizLabel.setTextColor(context.getResources().getColor(R.color.blackColor));
            imageView6123.setImageDrawable(context.getResources().getDrawable(R.drawable.quiz_black_quiz));
            currentLevelQuestionsLabel.setTextColor(context.getResources().getColor(R.color.blackColor));
            imageView61234.setImageDrawable(context.getResources().getDrawable(R.drawable.quiz_black_question));
            currentLevelPointsLabel.setTextColor(context.getResources().getColor(R.color.blackColor));
            imageView12.setImageDrawable(context.getResources().getDrawable(R.drawable.quiz_black_min));
            currentLevelTimeLabel.setTextColor(context.getResources().getColor(R.color.blackColor));
        }

        // Tapping the row flips the details section between VISIBLE and GONE. Any other visibility
        // counts as hidden, so the tap shows it.
        quizLevelRowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (quizLevelRowDetails.getVisibility() == View.VISIBLE) {
                    quizLevelRowDetails.setVisibility(View.GONE);
                } else {
                    quizLevelRowDetails.setVisibility(View.VISIBLE);
                }

            }
        });

        return view;
    }
}
