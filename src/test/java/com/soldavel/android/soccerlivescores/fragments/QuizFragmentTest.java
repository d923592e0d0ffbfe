/*
 * Drives the quiz screen inside QuizHost, with a signed-in user written straight into the shared
 * AppState singleton. Each test first waits until the points text shows the backend's stats. The
 * main test starts a quiz, answers by button label, waits for the result, then pauses and resumes
 * the host so the screen shows the updated stats. Other tests check that the stats and cards read
 * in both themes, and that the ranking and levels cards start the expected activities. Because
 * AppState outlives a single test, the session and the refresh flag are reset after each one.
 */
package com.soldavel.android.soccerlivescores.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.gomakit.Screens;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.QuizContentActivity;
import com.soldavel.android.soccerlivescores.activities.QuizLevelsActivity;
import com.soldavel.android.soccerlivescores.activities.QuizRakingActivity;

import lib.sports.live.scores.core.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The quiz screen: the user's stats, a quiz started from it and scored, the stats after it. */
@RunWith(RobolectricTestRunner.class)
public class QuizFragmentTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * The same singleton serves every test in the JVM, so anything set on it stays in place unless
     * signOut clears it.
     */
    private final AppState appState = AppState.getInstance();

    @Before
    public void signedIn() {
        Screens.images();
        // kim: level 2 (3 questions, 2 right win a quiz), 60 points, 4 won quizzes
        appState.user.id = "u1";
        appState.user.name = "kim";
    }

    @After
    public void signOut() {
        // Clearing the session and the refresh flag means the next test starts signed out, with no
        // pending stats refresh.
        appState.clearSession();
        appState.setQuizStatsRefreshNeeded(false);
    }

    private static String text(QuizHost host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /**
     * Answers are found by label, not by position, so the order of the buttons does not matter.
     * Every child is cast to Button, the first match is clicked, and a missing label fails the
     * test with that label.
     */
    private static void answer(QuizContentActivity quiz, String answer) {
        LinearLayout answers = quiz.findViewById(R.id.quizContentAnswers);
        for (int i = 0; i < answers.getChildCount(); i++) {
            Button button = (Button) answers.getChildAt(i);
            if (button.getText().toString().equals(answer)) {
                // The three answer calls do not wait between them, so each click must have put the
                // next question's buttons in place by the time it returns.
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no answer " + answer);
    }

    @Test
    public void aQuizStartedFromTheQuizScreenIsScoredAgainstTheKey() throws Exception {
        // The controller is kept so the host can be paused and resumed after the quiz.
        ActivityController<QuizHost> controller = Robolectric.buildActivity(QuizHost.class).setup();
        QuizHost host = controller.get();
        // time_text_view holds the win count; the starting values for this user are 60 points and
        // 4 wins.
        Backend.waitFor(() -> text(host, R.id.number_of_questions_text_view).equals("60 points"));
        assertEquals("4 wins", text(host, R.id.time_text_view));

        host.findViewById(R.id.start_text_view).performClick();
        // peekNextStartedActivity polls without consuming the intent, which getNextStartedActivity
        // then takes; the wait is needed because the quiz starts asynchronously.
        Backend.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(QuizContentActivity.class.getName(), next.getComponent().getClassName());
        QuizContentActivity quiz = Robolectric.buildActivity(QuizContentActivity.class, next).setup().get();
        answer(quiz, "11 metres");
        answer(quiz, "5");
        answer(quiz, "A corner");
        // A result of 2 of 3 meets the level's threshold of 2 right answers, so this quiz counts
        // as won.
        Backend.waitFor(() -> ((TextView) quiz.findViewById(R.id.quizContentQuestion)).getText().toString().startsWith("2 of 3"));

        // Pausing and resuming the host is what prompts the screen to show fresh stats.
        controller.pause().resume();
        // The won quiz moves the stats from 60 to 80 points and from 4 to 5 wins.
        Backend.waitFor(() -> text(host, R.id.number_of_questions_text_view).equals("80 points"));
        assertEquals("5 wins", text(host, R.id.time_text_view));
    }

    @Test
    public void theStatsAndTheCardsReadInBothThemes() throws Exception {
        // Dark comes before light because lightTheme is not undone inside the loop; each pass
        // builds a new host so the theme applies at creation.
        for (boolean light : new boolean[]{false, true}) {
            if (light) Screens.lightTheme();
            QuizHost host = Robolectric.buildActivity(QuizHost.class).setup().get();
            Backend.waitFor(() -> text(host, R.id.number_of_questions_text_view).equals("60 points"));
            assertTrue(Screens.reads(host.findViewById(R.id.number_of_questions_text_view)));
            assertTrue(Screens.reads(host.findViewById(R.id.message_bold_text_view)));
            // The ranking card's first child is its label TextView.
            assertTrue(Screens.reads((TextView) ((ViewGroup) host.findViewById(R.id.show_ranking_linear_layout)).getChildAt(0)));
            assertTrue(Screens.reads(host.findViewById(R.id.start_text_view)));
        }
    }

    /** A finger's tap in the middle of the view, delivered as the screen delivers touches. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // Both events share the same down time, so the UP event belongs to the same gesture, and
        // it comes 50 ms later with no meta state. Unlike performClick, this path goes through
        // dispatchTouchEvent.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theRankingCardOpensTheRanking() throws Exception {
        QuizHost host = Robolectric.buildActivity(QuizHost.class).setup().get();
        Backend.waitFor(() -> text(host, R.id.number_of_questions_text_view).equals("60 points"));

        View ranking = host.findViewById(R.id.show_ranking_linear_layout);
        // The card's first child is checked to be the label, so the tap lands on the intended
        // card.
        assertEquals("Ranking", ((TextView) ((ViewGroup) ranking).getChildAt(0)).getText().toString());
        tap(ranking);
        Backend.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(QuizRakingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLevelsOpenWithTheUsersLevelMarked() throws Exception {
        QuizHost host = Robolectric.buildActivity(QuizHost.class).setup().get();
        Backend.waitFor(() -> text(host, R.id.number_of_questions_text_view).equals("60 points"));

        host.findViewById(R.id.show_levels_linear_layout).performClick();
        // Unlike the start button, no wait is used here, so the click must start
        // QuizLevelsActivity synchronously.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(QuizLevelsActivity.class.getName(), next.getComponent().getClassName());
        QuizLevelsActivity levels = Robolectric.buildActivity(QuizLevelsActivity.class, next).setup().get();
        android.widget.ListView list = levels.findViewById(R.id.quizListView);
        Backend.waitFor(() -> list.getAdapter() != null);
        // getView with a null convertView inflates a fresh row for each position inspected.
        assertEquals(3, list.getAdapter().getCount());
        android.view.View second = list.getAdapter().getView(1, null, list);
        // Position 1 is level 2, the user's level; its pin is visible while level 3's pin is gone.
        assertEquals("2 - Regular", ((TextView) second.findViewById(R.id.currentLevelText)).getText().toString());
        assertEquals(android.view.View.VISIBLE, second.findViewById(R.id.unlockedPin).getVisibility());
        assertEquals(android.view.View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.unlockedPin).getVisibility());
    }
}
