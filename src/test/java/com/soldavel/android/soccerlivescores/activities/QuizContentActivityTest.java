/*
 * Fetches a quiz's questions through DataObjectTask and passes them to QuizContentActivity as the
 * "questionsContent" intent extra. Each question is answered by clicking the button whose label
 * matches, and the score is read from the question's text view once the result shows. Stats are
 * then fetched through DataLoadTask to check the level, points and wins the server kept. Both
 * tasks report through listener callbacks that fill a one-element array, which the test thread
 * polls with Backend.waitFor. The user is set on the AppState singleton before each test and
 * cleared after.
 */
package com.soldavel.android.soccerlivescores.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.models.QuizList;
import com.soldavel.android.soccerlivescores.models.UserQuizStatus;
import com.soldavel.android.soccerlivescores.tasks.DataLoadTask;
import com.soldavel.android.soccerlivescores.tasks.DataObjectTask;

import lib.sports.live.scores.core.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A quiz as the quiz screen starts it (quiz/start through DataObjectTask, then QuizContentActivity
 * with the questions): the answers given are scored against the stand-in's key.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizContentActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * AppState.getInstance() returns one object for the whole process, so anything a test writes
     * to it stays for the next test unless signOut clears it.
     */
    private final AppState appState = AppState.getInstance();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() {
        // lee: level 1 (3 questions, 2 right win a quiz), one won quiz of the two a level up needs
        appState.user.id = "u2";
        appState.user.name = "lee";
        // The flag starts lowered, so the true asserted after a quiz can only come from finishing
        // that quiz.
        appState.setQuizStatsRefreshNeeded(false);
    }

    @After
    public void signOut() {
        // Clearing the session and the flag keeps later tests from starting as this user.
        appState.clearSession();
        appState.setQuizStatsRefreshNeeded(false);
    }

    private QuizContentActivity startQuiz() throws InterruptedException {
        return quiz().get();
    }

    private ActivityController<QuizContentActivity> quiz() throws InterruptedException {
        // The anonymous listener can only capture effectively final locals, so it hands its result
        // back through the slot of this final array.
        final QuizList[] questions = new QuizList[1];
        new DataObjectTask(context, new DataObjectTask.DataObjectListener() {
            @Override
            public void onLoaded(QuizList data) {
                questions[0] = data;
            }

            @Override
            public void onError(String errMsg) {
            }
        }).execute();
        // The callback may arrive after execute() returns, so the test polls until the slot is
        // filled.
        Backend.waitFor(() -> questions[0] != null);
        // The answers below are scripted for exactly three questions; a different count would make
        // them miss.
        assertEquals(3, questions[0].quizzes.length);
        // The QuizList travels as an extra, so the activity takes its questions from the intent
        // instead of loading them.
        Intent intent = new Intent(context, QuizContentActivity.class).putExtra("questionsContent", questions[0]);
        // setup() takes the activity through create, start and resume, so its question and answer
        // views exist when answer() reads them.
        return Robolectric.buildActivity(QuizContentActivity.class, intent).setup();
    }

    private static void answer(QuizContentActivity quiz, String question, String answer) {
        // The expected question is checked first, so an answer cannot land on the wrong question
        // if the activity skips or repeats one.
        assertEquals(question, ((TextView) quiz.findViewById(R.id.quizContentQuestion)).getText().toString());
        LinearLayout answers = quiz.findViewById(R.id.quizContentAnswers);
        // Clicks the first button whose whole label equals the answer; a missing label fails the
        // test with the answer named.
        for (int i = 0; i < answers.getChildCount(); i++) {
            Button button = (Button) answers.getChildAt(i);
            if (button.getText().toString().equals(answer)) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no answer " + answer);
    }

    private static String result(QuizContentActivity quiz) {
        // After the last answer the same question view shows the score, e.g. "2 of 3 answers
        // right", so one view id serves both.
        return ((TextView) quiz.findViewById(R.id.quizContentQuestion)).getText().toString();
    }

    private UserQuizStatus stats() throws InterruptedException {
        final UserQuizStatus[] stats = new UserQuizStatus[1];
        // Same pattern as quiz(): a listener fills the one-element array and the caller polls for
        // it.
        new DataLoadTask(context, new DataLoadTask.DataListener() {
            @Override
            public void onDataLoaded(UserQuizStatus quizResponse) {
                stats[0] = quizResponse;
            }

            @Override
            public void onError(String error) {
            }
        }).execute();
        Backend.waitFor(() -> stats[0] != null);
        return stats[0];
    }

    @Test
    public void theAnswersGivenAreScoredAgainstTheKey() throws Exception {
        QuizContentActivity quiz = startQuiz();
        answer(quiz, "How many players does a team field?", "11");
        answer(quiz, "How long is a regular match?", "90 minutes");
        answer(quiz, "What colour is the card that sends a player off?", "Yellow");

        // The score shows only after the server has answered, so the test waits for its start
        // before comparing the full text.
        Backend.waitFor(() -> result(quiz).startsWith("2 of 3"));
        // two right answers win the quiz, the second won quiz of level 1 a level up
        assertEquals("2 of 3 answers right\nLevel up!", result(quiz));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.quizContentDone).getVisibility());
        // signedIn lowered this flag, so it is finishing the quiz that raises it.
        assertTrue(appState.isQuizStatsRefreshNeeded());

        // These are the server's totals read back through a fresh DataLoadTask, not values held by
        // the activity.
        UserQuizStatus stats = stats();
        assertEquals(2, stats.userQuizLevel.level);
        assertEquals(30, stats.userQuizLevel.points);
        assertEquals(3, stats.userQuizLevel.wins);
        assertEquals(8, stats.userQuizLevel.correctAnswers);
    }

    @Test
    public void aTurnedScreenGoesOnFromTheAnswersGiven() throws Exception {
        // The controller is kept, not just the activity, so the screen can be recreated partway
        // through.
        ActivityController<QuizContentActivity> quiz = quiz();
        answer(quiz.get(), "How many players does a team field?", "11");

        // recreate() destroys the activity and builds a new one from its saved state. The next
        // call must still find the second question, so the answer already given has to survive.
        // quiz.get() returns the new instance afterwards.
        quiz.recreate();
        answer(quiz.get(), "How long is a regular match?", "90 minutes");
        answer(quiz.get(), "What colour is the card that sends a player off?", "Yellow");
        Backend.waitFor(() -> result(quiz.get()).startsWith("2 of 3"));
    }

    @Test
    public void tooFewRightAnswersLoseTheQuiz() throws Exception {
        QuizContentActivity quiz = startQuiz();
        answer(quiz, "How many players does a team field?", "9");
        answer(quiz, "How long is a regular match?", "90 minutes");
        answer(quiz, "What colour is the card that sends a player off?", "Green");

        Backend.waitFor(() -> result(quiz).startsWith("1 of 3"));
        assertFalse(result(quiz).contains("Level up"));

        UserQuizStatus stats = stats();
        // Set against the winning test's level 2, 30 points and 3 wins, these values show that a
        // lost quiz changes none of them: one win and ten points fewer than a win brings.
        assertEquals(1, stats.userQuizLevel.level);
        assertEquals(20, stats.userQuizLevel.points);
        assertEquals(2, stats.userQuizLevel.wins);
        assertEquals(1, stats.userQuizLevel.quizzesSucceeded);
    }
}
