/*
 * Streams audio from a URL with MediaPlayer inside a started (unbound) service and shows its state
 * in a foreground notification. Intents with an action and URL, TITLE and LANGUAGE extras drive
 * it: start and retry rebuild the player, stop releases it and shows a play button, and destroy
 * stops the service. The notification buttons send these same intents back through
 * createServiceIntent, so the notification is the only control surface in this code. Player
 * callbacks move the notification through four statuses: preparing (1), playing (2), error (3) and
 * stopped (4).
 */
package com.soldavel.android.soccerlivescores.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import androidx.core.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.theme.AppColors;

import java.util.Random;

public class AudioStreamService extends Service implements AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener {

    /**
     * Chosen once when the class loads; every showNotification call reuses it, so startForeground
     * replaces one notification instead of adding new ones.
     */
    private static final int notificationId = new Random().nextInt();
    /**
     * Set true in onCreate and false in onDestroy, so other code can check whether an instance
     * exists.
     */
    public static boolean isRunning = false;
    private MediaPlayer player;
    private String url = "";
    private String language = "";
    private String title = "";
    /**
     * Set only in onError; once true, every later error shows the error notification instead of
     * restarting.
     */
    private boolean retried = false;
    /**
     * Zero until onPrepared starts playback; onError treats zero as a stream that never started.
     */
    private long startTime = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_STICKY;
        }
        String action = intent.getAction();
        // Extras are read before the action is checked, so every non-null intent must carry extras
        // and an action; those built by createServiceIntent carry both. They overwrite the fields
        // that startPlayer and showNotification use.
        language = intent.getExtras().getString("LANGUAGE");
        title = intent.getExtras().getString("TITLE");
        url = intent.getExtras().getString("URL");
        if (action.equals("ACTION_START") || action.equals("ACTION_RETRY")) {
            // Releasing first keeps a repeated start or retry from leaving an earlier player
            // running beside the new one.
            releasePlayer();
            startPlayer();
        } else if (action.equals("ACTION_DESTROY")) {
            stopSelf();
        } else if (action.equals("ACTION_STOP")) {
            // Stop only acts when a player exists; status 4 shows a play button that sends
            // ACTION_START with the same url.
            if (player != null) {
                releasePlayer();
                showNotification(getApplicationContext(), language, title, 4, 0);
            }
        }
        // START_STICKY lets the system recreate the service; a restart may deliver a null intent,
        // which is ignored above.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // releasePlayer checks for null, so destroy works whether or not a player exists.
        releasePlayer();
        super.onDestroy();
        isRunning = false;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        Log.d("AudioStreamService", "onPrepared");
        player.start();
        // Marks the start of the retry window that onError measures against.
        startTime = System.currentTimeMillis();
        showNotification(getApplicationContext(), language, title, 2, 0);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        Log.d("AudioStreamService", "onError " + what + ", extra: " + extra);

        // retry once if the stream fails before or shortly after it started playing
        if (!retried && (startTime == 0 || (System.currentTimeMillis() - startTime) < 20000)) {
            Log.d("AudioStreamService", "retry");
            releasePlayer();
            startPlayer();
            // Set only after startPlayer returns; startPlayer catches its own exceptions, so this
            // line is always reached.
            retried = true;
        } else {
            // Passes the MediaPlayer error code, which status 3 inserts into the message in place
            // of "#id#".
            showNotification(getApplicationContext(), language, title, 3, what);
            return false;
        }

        return true;
    }

    @Override
    public void onAudioFocusChange(int focusState) {
        Log.d("AudioStreamService", "onAudioFocusChange: " + focusState);
        // Gain resumes and restores full volume, transient loss pauses, and ducking drops the
        // volume to 10 percent.
        switch (focusState) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (!player.isPlaying()) {
                    player.start();
                }
                player.setVolume(1.0f, 1.0f);
                break;

            // A full loss releases the player and clears the field, unlike the transient cases,
            // which keep it.
            case AudioManager.AUDIOFOCUS_LOSS:
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
                player = null;
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (player.isPlaying()) {
                    player.pause();
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (player.isPlaying()) {
                    player.setVolume(.1f, .1f);
                }
                break;
        }
    }

    /**
     * status selects the layout: 1 preparing, 2 playing, 3 error, 4 stopped; errorCode is used
     * only by status 3.
     */
    private void showNotification(Context context, String language, String title, int status, int errorCode) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Lollipop and later get a different small icon plus an accent color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.icon_notification_l);
            builder.setColor(AppColors.notificationColor);
        } else {
            builder.setSmallIcon(R.drawable.icon_notification_stream);
        }

        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notificationaudiostream);
        String statusText = "";
        // Each case shows at most one of the play, pause and replay buttons; status 1 hides all
        // three while preparing.
        switch (status) {
            case 1:
                builder.setTicker(context.getString(R.string.startingLiveCommentary));
                // A non-empty language is appended in parentheses, for example "(English)"; null
                // or empty leaves the plain text.
                if (language != null && !language.equals(""))
                    statusText = context.getString(R.string.initializingLiveCommentary) + " (" + language + ")";
                else
                    statusText = context.getString(R.string.initializingLiveCommentary);
                contentView.setViewVisibility(R.id.imageViewPlay, View.GONE);
                contentView.setViewVisibility(R.id.imageViewPause, View.GONE);
                contentView.setViewVisibility(R.id.imageViewReplay, View.GONE);
                break;

            case 2:
                if (language != null && !language.equals(""))
                    statusText = context.getString(R.string.playingLiveCommentary) + " (" + language + ")";
                else
                    statusText = context.getString(R.string.playingLiveCommentary);
                contentView.setViewVisibility(R.id.imageViewPlay, View.GONE);
                contentView.setViewVisibility(R.id.imageViewPause, View.VISIBLE);
                contentView.setViewVisibility(R.id.imageViewReplay, View.GONE);
                break;

            case 3:
                statusText = context.getString(R.string.streamError).replace("#id#", String.valueOf(errorCode));
                contentView.setViewVisibility(R.id.imageViewPlay, View.GONE);
                contentView.setViewVisibility(R.id.imageViewPause, View.GONE);
                contentView.setViewVisibility(R.id.imageViewReplay, View.VISIBLE);
                break;

            case 4:
                if (language != null && !language.equals(""))
                    statusText = context.getString(R.string.liveAudioCommentary) + " (" + language + ")";
                else
                    statusText = context.getString(R.string.liveAudioCommentary);
                contentView.setViewVisibility(R.id.imageViewPlay, View.VISIBLE);
                contentView.setViewVisibility(R.id.imageViewPause, View.GONE);
                contentView.setViewVisibility(R.id.imageViewReplay, View.GONE);
                break;
        }

        contentView.setTextViewText(R.id.notificationTitle, title);
        contentView.setTextViewText(R.id.notificationText, statusText);
        // All four pending intents share request code 0, yet stay distinct because their intents
        // carry different actions; FLAG_UPDATE_CURRENT refreshes their extras to the current url,
        // title and language.
        contentView.setOnClickPendingIntent(R.id.imageViewPause, PendingIntent.getService(context, 0, createServiceIntent(context, "ACTION_STOP", url, title, language), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        contentView.setOnClickPendingIntent(R.id.imageViewRemove, PendingIntent.getService(context, 0, createServiceIntent(context, "ACTION_DESTROY", url, title, language), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        contentView.setOnClickPendingIntent(R.id.imageViewPlay, PendingIntent.getService(context, 0, createServiceIntent(context, "ACTION_START", url, title, language), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        contentView.setOnClickPendingIntent(R.id.imageViewReplay, PendingIntent.getService(context, 0, createServiceIntent(context, "ACTION_RETRY", url, title, language), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        builder.setContentTitle(title);
        builder.setContentText(statusText);
        builder.setContent(contentView);

        Notification n = builder.build();
        // The ongoing flag keeps the user from swiping the notification away; the remove button
        // sends ACTION_DESTROY instead.
        n.flags |= Notification.FLAG_ONGOING_EVENT;

        // Each call updates the notification and keeps the service in the foreground, even in the
        // error and stopped states, until ACTION_DESTROY stops it.
        startForeground(notificationId, n);
    }

    /**
     * Packs the three extras that onStartCommand reads back, so a button press restarts the same
     * stream.
     */
    private Intent createServiceIntent(Context context, String action, String url, String title, String language) {
        Intent i = new Intent(context, AudioStreamService.class);
        i.setAction(action);
        i.putExtra("URL", url);
        i.putExtra("LANGUAGE", language);
        i.putExtra("TITLE", title);

        return i;
    }

    private void startPlayer() {
        Log.d("AudioStreamService", "onStart: " + url);
        try {
            player = new MediaPlayer(); // initialize it here
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(url);
            // A partial wake lock keeps the CPU running while the stream plays with the screen
            // off.
            player.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);
            player.setOnErrorListener(this);
            player.setOnInfoListener(this);
            // Returns at once; onPrepared or onError follows, and the preparing notification is
            // shown meanwhile.
            player.prepareAsync();
            showNotification(getApplicationContext(), language, title, 1, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            // Stops only a playing player, then releases it; the finally block clears the field
            // even if release throws.
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                player = null;
            }
        }
    }

}
