/*
 * Runs ModChatActivity against the Backend rule and finds the chat's views by walking the view
 * tree. It checks that a posted message and the poster's name appear, and that under the light
 * theme the welcome message reads. The signed-in user is set on the shared AppState and cleared
 * after each test.
 */
package com.soldavel.android.soccerlivescores.activities;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.gomakit.Screens;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;

import lib.sports.live.scores.core.AppState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The moderators' chat on its own screen (ModChatActivity, the drawer's chat on a phone). */
@RunWith(RobolectricTestRunner.class)
public class ModChatActivityTest {
    @Rule
    public Backend backend = new Backend();

    private final AppState appState = AppState.getInstance();

    @After
    public void signOut() {
        appState.clearSession();
    }

    /**
     * Depth-first walk that keeps the views of the given type whose own visibility is VISIBLE, in
     * layout order, so get(0) below is the chat's first visible EditText or Button.
     */
    private static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return out;
    }

    /**
     * Collects the texts of all visible TextViews under root; EditText and Button extend TextView,
     * so their texts are included too.
     */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView text : all(root, TextView.class)) texts.add(text.getText().toString());
        return texts;
    }

    @Test
    public void aMessagePostedShowsInTheChat() throws Exception {
        ModChatActivity screen = Robolectric.buildActivity(ModChatActivity.class).setup().get();
        appState.user.id = "u1";
        appState.user.name = "kim";
        View chat = screen.findViewById(R.id.chat_view);
        // The welcome message shows the chat has loaded before any text is typed and sent.
        Backend.waitFor(() -> texts(chat).contains("Welcome to the moderators' room."));

        all(chat, EditText.class).get(0).setText("Please watch the e100 room");
        all(chat, Button.class).get(0).performClick();

        Backend.waitFor(() -> texts(chat).contains("Please watch the e100 room"));
        // The name set on the user at the top of the test must appear among the chat's texts next
        // to the message.
        assertTrue(texts(chat).contains("kim"));
    }

    @Test
    public void withTheLightThemeTheMessagesRead() throws Exception {
        // The light theme is chosen before the activity is built, and only the welcome message's
        // TextView is checked.
        Screens.lightTheme();
        View chat = Robolectric.buildActivity(ModChatActivity.class).setup().get().findViewById(R.id.chat_view);
        Backend.waitFor(() -> texts(chat).contains("Welcome to the moderators' room."));
        for (TextView text : all(chat, TextView.class)) {
            if (text.getText().toString().equals("Welcome to the moderators' room.")) assertTrue(Screens.reads(text));
        }
    }
}
