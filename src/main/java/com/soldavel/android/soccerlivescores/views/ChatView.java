/*
 * Shows one chat room and keeps it current by polling. resume sets running and calls load, which
 * starts a MatchEventsLoaderThread for chatId unless one is already out. The thread's reply
 * reaches onLoaded on the main thread through LoadHandler; onLoaded redraws the messages, the
 * warning and the match strip, then schedules pollTask to load again after POLL_INTERVAL_MS. pause
 * and detaching cancel the scheduled poll. Sending runs on its own thread and triggers a load when
 * it ends. The room comes from init(String, String, ChatListener), which may be called before or
 * after resume; nothing loads until both have happened.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.workers.MatchEventsLoaderThread;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.ChatMessage;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * A chat room: the messages with their authors, newest at the bottom, and a line to write a
 * message. The messages are loaded when the view resumes and again every 10 seconds until it is
 * paused. When the room belongs to a match, the match is shown on top and a tap opens it. A tap on
 * an author opens the user (onCurrentUserClick for one's own messages). A user warned by the
 * moderators can no longer write.
 */
public class ChatView extends LinearLayout {

    /** What the hosting screen does for the chat. */
    public interface ChatListener {
        void onUserClick(String userHash, String userName);

        void onCurrentUserClick();

        void onMatchClick(League league, Event event);

        void onDismiss();
    }

    /**
     * Delay between one result arriving and the next load, not between the starts of two loads.
     */
    static final long POLL_INTERVAL_MS = 10000L;

    private TextView titleView;
    private TextView matchView;
    private LinearLayout messageList;
    private TextView emptyView;
    private EditText inputView;
    private Button sendButton;
    private TextView warnedView;

    private String chatId;
    private ChatListener listener;
    private Event chatEvent;
    private League chatLeague;
    /**
     * True between resume and pause; while it is false, load starts nothing and onLoaded schedules
     * no further poll.
     */
    private boolean running = false;
    /**
     * Set while a loader thread is out, so at most one load runs at a time; cleared in onLoaded.
     */
    private boolean loading = false;

    /**
     * Loader replies, send follow-ups and polls all go through this main-thread handler.
     */
    private final LoadHandler loadHandler = new LoadHandler(this);
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            load();
        }
    };

    public ChatView(Context context) {
        super(context);
        init(context);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Sizes are given in dp and converted with the screen density; at density 2, padding is 24
        // pixels.
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(12 * density);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(padding, padding / 2, padding / 2, padding / 2);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView close = new TextView(context);
        close.setText("\u2715");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        close.setPadding(padding, 0, padding, 0);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        header.addView(close);

        matchView = new TextView(context);
        matchView.setPadding(padding, padding / 2, padding, padding / 2);
        matchView.setBackgroundColor(Color.argb(0x14, 0x80, 0x80, 0x80));
        matchView.setVisibility(GONE);
        matchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && chatEvent != null) {
                    listener.onMatchClick(chatLeague, chatEvent);
                }
            }
        });
        addView(matchView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ChatScrollView scroll = new ChatScrollView(context, null, 0);
        scroll.setFillViewport(true);
        // Height 0 with weight 1 gives the scroll area all the space left after the header, the
        // match strip, the warning and the input row.
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        messageList = new LinearLayout(context);
        messageList.setOrientation(VERTICAL);
        messageList.setPadding(padding, padding / 2, padding, padding / 2);
        scroll.addView(messageList);
        // The placeholder is kept as a field so showMessages can put it back after clearing the
        // list.
        emptyView = new TextView(context);
        emptyView.setText("No messages yet");
        emptyView.setTextColor(Color.GRAY);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(0, padding * 2, 0, padding * 2);
        messageList.addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        warnedView = new TextView(context);
        warnedView.setText("You have been warned and cannot write in this chat.");
        warnedView.setTextColor(Color.rgb(0xe5, 0x39, 0x35));
        warnedView.setPadding(padding, padding / 2, padding, padding / 2);
        warnedView.setVisibility(GONE);
        addView(warnedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputRow.setPadding(padding, padding / 2, padding / 2, padding / 2);
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputView = new EditText(context);
        inputView.setHint("Write a message");
        // The keyboard's action key becomes Send, and the listener below routes it to send just
        // like the button.
        inputView.setImeOptions(EditorInfo.IME_ACTION_SEND);
        inputView.setSingleLine(true);
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
        inputRow.addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        sendButton = new Button(context);
        sendButton.setText("Send");
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        inputRow.addView(sendButton);
    }

    /**
     * Opens the chat room chatId ("0" is the moderators' room). title is shown in the header and
     * hidden when empty.
     */
    public void init(String chatId, String title, ChatListener listener) {
        this.chatId = chatId;
        this.listener = listener;
        // A null title is shown as empty, and both null and empty hide the title view.
        titleView.setText(title == null ? "" : title);
        titleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
        // While running, the view switches to the new room at once. If a load is already out, load
        // starts nothing, and the new room is fetched by the poll scheduled after that load's
        // reply.
        if (running) {
            load();
        }
    }

    /** Starts loading the messages now and every 10 seconds. */
    public void resume() {
        running = true;
        load();
    }

    /** Stops loading until the next resume. */
    public void pause() {
        running = false;
        // A load already out still reaches onLoaded, which then shows the result but schedules no
        // poll.
        loadHandler.removeCallbacks(pollTask);
    }

    private void load() {
        // Any scheduled poll is dropped first, so a load triggered by init or send does not leave
        // a second timer running beside the one onLoaded sets.
        loadHandler.removeCallbacks(pollTask);
        if (chatId == null || !running) {
            return;
        }
        if (!loading) {
            loading = true;
            // The loader gets the application context rather than the view's, and it replies
            // through loadHandler.
            new MatchEventsLoaderThread(getContext().getApplicationContext(), loadHandler, chatId).start();
        }
    }

    private void send() {
        final String text = inputView.getText().toString().trim();
        // Blank text, no room yet, or a disabled Send button (the user is warned) ends here; the
        // keyboard's send path is blocked the same way.
        if (text.isEmpty() || chatId == null || !sendButton.isEnabled()) {
            return;
        }
        // The field is cleared before the request goes out, so the text is not kept if sending
        // fails.
        inputView.setText("");
        // The room is copied now, so a later init with another room does not redirect this
        // message.
        final String room = chatId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiClient.submitChatMessage(AppState.getInstance(), room, text);
                } catch (Exception e) {
                    // The message is lost; the next load shows what the room holds.
                }
                // Whether or not the submit worked, the reload goes through the main-thread
                // handler, because load touches view state.
                loadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        load();
                    }
                });
            }
        }).start();
    }

    @SuppressWarnings("unchecked")
    void onLoaded(Message msg) {
        // Cleared first, so whatever the reply, the next load may start.
        loading = false;
        // Only a what of 0 carrying an Object[] is taken as a result, laid out as messages, warned
        // flag, match event and league; any other reply leaves the screen as it was.
        if (msg.what == 0 && msg.obj instanceof Object[]) {
            Object[] result = (Object[]) msg.obj;
            showMessages((List<ChatMessage>) result[0]);
            // Only Boolean.TRUE counts as warned; null or any other value lets the user write.
            boolean warned = Boolean.TRUE.equals(result[1]);
            warnedView.setVisibility(warned ? VISIBLE : GONE);
            inputView.setEnabled(!warned);
            sendButton.setEnabled(!warned);
            showMatch((Event) result[2], (League) result[3]);
        }
        // The next poll is timed from this reply, so a slow load stretches the cycle rather than
        // overlapping it.
        if (running) {
            loadHandler.postDelayed(pollTask, POLL_INTERVAL_MS);
        }
    }

    private void showMatch(Event event, League league) {
        // Stored for the strip's tap handler, which ignores taps while chatEvent is null.
        chatEvent = event;
        chatLeague = league;
        if (event == null) {
            matchView.setVisibility(GONE);
            return;
        }
        // The localized team name is used when it is present and non-empty; otherwise the plain
        // name is used.
        String home = event.teamOneLocalizedName != null && !event.teamOneLocalizedName.isEmpty() ? event.teamOneLocalizedName : event.teamOneName;
        String away = event.teamTwoLocalizedName != null && !event.teamTwoLocalizedName.isEmpty() ? event.teamTwoLocalizedName : event.teamTwoName;
        // Goals are shown only for live or finished matches: goals 2 and 1 give "Home - Away
        // 2:1", while an upcoming match shows just "Home - Away".
        String score = event.live || event.finished ? "  " + event.teamOneGoals + ":" + event.teamTwoGoals : "";
        matchView.setText(home + " - " + away + score);
        matchView.setVisibility(VISIBLE);
    }

    private void showMessages(List<ChatMessage> messages) {
        // The whole list is rebuilt on every result; removeAllViews also detaches emptyView, so it
        // can be added again.
        messageList.removeAllViews();
        if (messages == null || messages.isEmpty()) {
            messageList.addView(emptyView);
            return;
        }
        for (ChatMessage message : messages) {
            // Null entries are skipped rather than drawn as empty rows.
            if (message != null) {
                messageList.addView(messageRow(message));
            }
        }
    }

    private View messageRow(final ChatMessage message) {
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(VERTICAL);
        // The user's own messages are aligned to the end side, and others to the start side.
        row.setGravity(message.own ? Gravity.END : Gravity.START);
        int padding = Math.round(4 * getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);

        TextView author = new TextView(context);
        author.setText(message.userName);
        author.setTypeface(Typeface.DEFAULT_BOLD);
        author.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        author.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // Own messages report onCurrentUserClick without an id; others pass the author's
                // hash and name.
                if (message.own) {
                    listener.onCurrentUserClick();
                } else {
                    listener.onUserClick(message.userHashId, message.userName);
                }
            }
        });
        row.addView(author);

        TextView text = new TextView(context);
        text.setText(message.message);
        row.addView(text);
        return row;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the scheduled poll when the view leaves the window.
        loadHandler.removeCallbacks(pollTask);
        super.onDetachedFromWindow();
    }

    /** Gets the loader's result on the main thread; holds the chat weakly. */
    private static class LoadHandler extends Handler {
        private final WeakReference<ChatView> chatRef;

        LoadHandler(ChatView chat) {
            // Bound to the main looper, so onLoaded and the rendering run on the UI thread
            // whatever thread posts.
            super(Looper.getMainLooper());
            chatRef = new WeakReference<>(chat);
        }

        @Override
        public void handleMessage(Message msg) {
            ChatView chat = chatRef.get();
            if (chat != null) {
                chat.onLoaded(msg);
            }
        }
    }
}
