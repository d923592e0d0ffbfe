/*
 * Drives ChatView inside a bare Robolectric activity against the Backend rule's chat rooms. open
 * builds the view, calls init with the room id and a listener that ignores every callback, then
 * calls resume before returning it. The texts helper reads the visible text views and leaves out
 * the input field and send button, so assertions can check the order in which names and messages
 * appear. The signed-in user lives in the AppState singleton and is cleared after each test.
 */
package com.soldavel.android.soccerlivescores.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.Backend;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A chat room (ChatView, as the moderators' chat shows it) against the stand-in's rooms. */
@RunWith(RobolectricTestRunner.class)
public class ChatViewTest {
    @Rule
    public Backend backend = new Backend();

    private final AppState appState = AppState.getInstance();

    @After
    public void signOut() {
        appState.clearSession();
    }

    private ChatView open(String room) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatView chat = new ChatView(activity);
        activity.setContentView(chat);
        chat.init(room, "", new ChatView.ChatListener() {
            @Override
            public void onUserClick(String userHash, String userName) {
            }

            @Override
            public void onCurrentUserClick() {
            }

            @Override
            public void onMatchClick(League league, Event event) {
            }

            @Override
            public void onDismiss() {
            }
        });
        chat.resume();
        return chat;
    }

    /**
     * Walks the tree depth first and adds each view before its children, so the list comes out in
     * layout order.
     */
    private static void collect(View view, Class<?> type, List<View> into) {
        if (type.isInstance(view)) into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, into);
        }
    }

    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<View> views = new ArrayList<>();
        collect(root, type, views);
        List<T> out = new ArrayList<>();
        // collect has already checked every view with isInstance, so this cast cannot fail.
        for (View v : views) out.add(type.cast(v));
        return out;
    }

    private static List<String> texts(ChatView chat) {
        List<String> texts = new ArrayList<>();
        for (TextView text : all(chat, TextView.class)) {
            // EditText and Button both extend TextView, so they are excluded explicitly. Otherwise
            // the draft text and the button label would appear among the messages.
            if (text.getVisibility() == View.VISIBLE && !(text instanceof EditText) && !(text instanceof Button)) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void aPostedMessageShowsInTheChat() throws Exception {
        appState.user.id = "u1";
        appState.user.name = "kim";
        ChatView chat = open("0");
        // The welcome text appearing shows that the room's first messages have loaded before
        // anything is typed.
        Backend.waitFor(() -> texts(chat).contains("Welcome to the moderators' room."));

        all(chat, EditText.class).get(0).setText("The derby kicks off at six");
        // The first EditText and the first Button are the message field and its send button.
        all(chat, Button.class).get(0).performClick();

        Backend.waitFor(() -> texts(chat).contains("The derby kicks off at six"));
        List<String> shown = texts(chat);
        // The poster's name is shown directly before the message text.
        assertEquals("kim", shown.get(shown.indexOf("The derby kicks off at six") - 1));
        // The new message sits two entries after the previous last message: that message, then the
        // poster's name, then the new text.
        assertEquals(2, shown.indexOf("The derby kicks off at six") - shown.indexOf("Please check the reports on the Sevilla match."));
    }

    @Test
    public void aWarnedUserCannotWriteAndAMatchRoomShowsItsMatch() throws Exception {
        appState.user.id = "u3";
        appState.user.name = "sam";
        ChatView chat = open("e100");
        Backend.waitFor(() -> texts(chat).contains("sam has been warned."));

        // For this user, both the message field and the send button are disabled.
        assertFalse(all(chat, EditText.class).get(0).isEnabled());
        assertFalse(all(chat, Button.class).get(0).isEnabled());
        // A room whose id names an event shows that match's teams and score as one line of text.
        assertTrue(texts(chat).contains("Arsenal - Chelsea  2:1"));
    }
}
