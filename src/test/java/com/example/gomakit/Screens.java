/*
 * Shared helpers for the Robolectric tests of the feed screens. They set up image loading and a
 * guest token, pump the main looper and the AsyncTask pool until a condition holds, and read the
 * view tree. The search helpers walk the tree depth first. All of them except textView and first
 * skip a view that is not VISIBLE, along with its children. Tests call images and guestLogin
 * before they build a screen, then waitFor or waitForTasks before they read it with texts, inCard
 * or reads.
 */
package com.example.gomakit;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.gomakit.helpers.AppConfig;
import com.example.gomakit.model.AccessToken;
import com.example.gomakit.tasks.LoginTask;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.RunApp;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** What the feed module's tests share: images, waiting for the screen, reading it. */
public class Screens {

    /** Picasso takes its context from the host's PicassoProvider, which the start creates. */
    public static void images() {
        RunApp.createProviders();
    }

    /** The module's own guest login (LoginTask), as its feed screens run it when the feed server refuses a call: its token is the one FeedClient sends from then on. */
    public static void guestLogin() throws InterruptedException {
        AppConfig config = AppConfig.getInstance();
        // The listener is an inner class, so a one-slot array is how it hands the token back to
        // this method.
        AccessToken[] token = new AccessToken[1];
        new LoginTask(new LoginTask.Listener() {
            @Override
            public void onLoaded(AccessToken loaded) {
                token[0] = loaded;
            }

            @Override
            public void onError(String message) {
            }
        }, "CLIENT_ID_PLACEHOLDER", "CLIENT_SECRET_PLACEHOLDER", "guest", config.guestId, "android", config.deviceId, "", "0").execute();
        // If the login fails, onError leaves the slot empty and waitFor ends in its timed-out
        // AssertionError.
        waitFor(() -> token[0] != null);
        // The token is stored only after the wait, so tasks started later find it in AppConfig.
        config.setToken(token[0].accessToken);
    }

    /** Lets frames and background loads run until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 300 rounds. Each round advances the main looper's clock by 20 ms and then
        // sleeps 20 ms of real time so background threads can progress. A condition that never
        // holds fails after about six seconds of real sleep.
        for (int i = 0; i < 300; i++) {
            // Idling comes first so that results posted to the main thread arrive before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Lets the app's background tasks (AsyncTask's pool) run to their end and their results reach the main looper. */
    public static void waitForTasks() throws InterruptedException {
        // The cast relies on AsyncTask's shared executor being a ThreadPoolExecutor.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // All three must hold at once: no running task, none queued, and nothing pending on the
        // main looper, because a finished task posts its result there.
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The texts of the text views under root that are shown. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view hides its whole subtree, so its children are never visited.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and other TextView subclasses count too. A ViewGroup is never a TextView, so
        // each view adds at most one text.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The first text view under root, root included (depth first), that shows this text, or null. */
    public static TextView textView(View root, String text) {
        // The match is exact and case-sensitive on the whole text. Unlike texts, this does not
        // check visibility.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The first view of this type under root, root included (depth first), or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        // isInstance also matches subclasses, so asking for TextView can return a Button.
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Stores the light theme as the settings' theme choice does ("moonlight"; dark is the default). */
    public static void lightTheme() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the choice is stored before any screen is built.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.app_prefs_theme_type), context.getString(R.string.app_prefs_theme_type_moonlight)).commit();
    }

    /** Whether the text stands out from the nearest opaque colour under it (its own or a parent's background). */
    public static boolean reads(TextView text) {
        // Walks from the text view up through its parents until it meets a fully opaque
        // background. A parent that is not a View ends the walk.
        for (View view = text; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            Drawable background = view.getBackground();
            ColorStateList fill = background instanceof GradientDrawable ? ((GradientDrawable) background).getColor()
                    : background instanceof MaterialShapeDrawable ? ((MaterialShapeDrawable) background).getFillColor() : null;
            // A ColorDrawable gives its colour, and a GradientDrawable or MaterialShapeDrawable
            // gives its default fill. Any other or missing background counts as 0, which is fully
            // transparent, so the walk goes on up.
            int under = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : fill != null ? fill.getDefaultColor() : 0;
            if (Color.alpha(under) == 255) {
                int color = text.getCurrentTextColor();
                // Multiplies the text's opacity by the gap in lightness and needs more than 0.4.
                // White text on black gives 1.0 × |1.0 − 0| = 1.0 and passes. Opaque grey 0x808080
                // on white gives 1.0 × |0.502 − 1.0| ≈ 0.498, which passes only narrowly.
                return Color.alpha(color) / 255.0 * Math.abs(lightness(color) - lightness(under)) > 0.4;
            }
        }
        // Reaching the top with no opaque background fails the check rather than assuming a
        // colour.
        throw new AssertionError("no colour under " + text.getText());
    }

    private static double lightness(int color) {
        // Weighted luma on a 0 to 1 scale: white is 1.0, black is 0, and pure green is about
        // 0.587.
        return (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
    }

    /** The view with this id in the smallest shown part of root that also shows the text. */
    public static View inCard(View root, String text, int id) {
        // Only a shown ViewGroup whose visible texts include the text can hold the card, so leaf
        // views never qualify.
        if (root.getVisibility() != View.VISIBLE || !(root instanceof ViewGroup) || !texts(root).contains(text)) return null;
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Children are tried first, so the deepest group that shows the text wins. If that
            // group has no view with the id, the search moves on to the next sibling and then back
            // to this group.
            View deeper = inCard(group.getChildAt(i), text, id);
            if (deeper != null) return deeper;
        }
        // findViewById searches this group and all its descendants, visible or not.
        return group.findViewById(id);
    }

    /** A host for the module's listener interfaces that does nothing and records the calls. */
    @SuppressWarnings("unchecked")
    public static <T> T listener(Class<T> type, List<String> calls) {
        // Every call, whatever its method, appends the method's name and returns null. This suits
        // interfaces whose methods return void or objects.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            return null;
        });
    }
}
