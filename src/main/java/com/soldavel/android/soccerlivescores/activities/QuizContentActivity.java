/*
 * Takes the user through the quiz one question at a time: showQuestion builds a button for each
 * answer, and each tap records the question id and the answer id in two parallel lists before
 * moving on to the next index. The number of recorded answers is always the current index, so
 * saving both lists and the result text lets a recreated screen resume at the same question or
 * result. Once the index passes the last question, submit sends both lists and shows either the
 * result or a retry button.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.models.QuizAnswer;
import com.soldavel.android.soccerlivescores.models.QuizList;
import com.soldavel.android.soccerlivescores.models.QuizQuestion;
import com.soldavel.android.soccerlivescores.models.QuizResult;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.tasks.LiveDataTask;

import java.util.ArrayList;

import lib.sports.live.scores.core.AppState;

/**
 * One quiz: its questions one after the other, each answered by a tap on one of its answers. After
 * the last answer the answers are sent (quiz/finish, LiveDataTask) and the server's count of right
 * answers is shown; the quiz screen loads the user's stats again when it comes back.
 * Extras: "questionsContent" (QuizList), "quizStats" (UserQuizStatus, the stats shown before).
 */
public class QuizContentActivity extends AppCompatActivity {
    /**
     * Never null after onCreate: a missing extra or quiz list becomes an empty array, and with
     * that the answers are sent straight away.
     */
    private QuizQuestion[] questions;
    /**
     * Parallel with answerIds: entry i of each list belongs to the i-th answered question, and
     * their size is the index of the next question to show.
     */
    private final ArrayList<Integer> questionIds = new ArrayList<>();
    private final ArrayList<Integer> answerIds = new ArrayList<>();
    private AppState appState;
    private TextView progressText;
    private TextView questionText;
    private LinearLayout answersLayout;
    private ProgressBar loadingView;
    private Button doneButton;
    /**
     * Set only once the server's result is shown; a non-null value after recreation shows this
     * text in place of any question.
     */
    private String resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the views are created with it.
        AppPreferences.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_content);
        Toolbar toolbar = findViewById(R.id.quizContentToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.quiz_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressText = findViewById(R.id.quizContentProgress);
        questionText = findViewById(R.id.quizContentQuestion);
        answersLayout = findViewById(R.id.quizContentAnswers);
        loadingView = findViewById(R.id.quizContentLoading);
        doneButton = findViewById(R.id.quizContentDone);
        doneButton.setText(R.string.quiz_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        appState = AppState.getInstance();
        QuizList content = (QuizList) getIntent().getSerializableExtra("questionsContent");
        questions = content == null || content.quizzes == null ? new QuizQuestion[0] : content.quizzes;
        // Restoring comes before showQuestion, so the index follows from the answers already
        // given: with 2 saved answers the screen reopens at the third question.
        if (savedInstanceState != null) {
            questionIds.addAll(savedInstanceState.getIntegerArrayList("questionIds"));
            answerIds.addAll(savedInstanceState.getIntegerArrayList("answerIds"));
            resultText = savedInstanceState.getString("resultText");
        }
        // Set on every creation and cleared in onDestroy, so the flag stays true while this screen
        // is alive.
        appState.quizInProgress = true;
        if (resultText != null) {
            questionText.setText(resultText);
            doneButton.setVisibility(View.VISIBLE);
        } else {
            showQuestion(answerIds.size());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntegerArrayList("questionIds", questionIds);
        outState.putIntegerArrayList("answerIds", answerIds);
        outState.putString("resultText", resultText);
    }

    @Override
    protected void onDestroy() {
        appState.quizInProgress = false;
        super.onDestroy();
    }

    /** The question at index, or the sending of the answers after the last one. */
    private void showQuestion(final int index) {
        // The previous buttons are removed first, so no button for an earlier question stays
        // tappable, and after the last question no button is left at all.
        answersLayout.removeAllViews();
        // An index at or past the end, including 0 for an empty quiz, sends the answers instead of
        // showing a question.
        if (index >= questions.length) {
            submit();
            return;
        }
        final QuizQuestion question = questions[index];
        // The template's #X# and #Y# become the 1-based question number and the total, so index 2
        // of 5 questions reads as 3 and 5.
        progressText.setText(getString(R.string.quiz_question_progress)
                .replace("#X#", String.valueOf(index + 1)).replace("#Y#", String.valueOf(questions.length)));
        questionText.setText(question.title);
        // A null answer array is treated as empty, which leaves no button to tap.
        QuizAnswer[] answers = question.answers == null ? new QuizAnswer[0] : question.answers;
        for (final QuizAnswer answer : answers) {
            Button button = new Button(this);
            button.setText(answer.answerText);
            button.setAllCaps(false);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both ids are added together before moving on, which keeps the two lists the
                    // same length.
                    questionIds.add(question.id);
                    answerIds.add(answer.answerId);
                    showQuestion(index + 1);
                }
            });
            answersLayout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private void submit() {
        // The question and progress texts are cleared and the loading view is shown while the
        // request runs.
        questionText.setText("");
        progressText.setText("");
        loadingView.setVisibility(View.VISIBLE);
        new LiveDataTask(this, new LiveDataTask.LiveDataCallback() {
            @Override
            public void onDataLoaded(QuizResult result) {
                loadingView.setVisibility(View.GONE);
                // the quiz screen shows the new points and level when it comes back
                appState.setQuizStatsRefreshNeeded(Boolean.TRUE);
                // #X# is the server's count of right answers and #Y# the number answered, so 4
                // right out of 5 reads as 4 and 5.
                String text = getString(R.string.quiz_result).replace("#X#", String.valueOf(result.correctAnswers))
                        .replace("#Y#", String.valueOf(questionIds.size()));
                // Comparing with Boolean.TRUE treats a missing levelUp as false.
                if (Boolean.TRUE.equals(result.levelUp)) {
                    text = text + "\n" + getString(R.string.quiz_result_level_up);
                }
                // Kept so that a recreated screen shows this result again instead of sending the
                // answers a second time.
                resultText = text;
                questionText.setText(text);
                doneButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String message) {
                loadingView.setVisibility(View.GONE);
                questionText.setText(R.string.error_connecting);
                // On failure the done button becomes a retry button; tapping it restores the done
                // text and the finishing listener before calling submit again, so a later success
                // shows a normal done button.
                doneButton.setText(R.string.retry);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doneButton.setVisibility(View.GONE);
                        doneButton.setText(R.string.quiz_done);
                        doneButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        // The same recorded lists are sent again, unchanged.
                        submit();
                    }
                });
            }
        }, questionIds, answerIds).execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen just as the done button does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
