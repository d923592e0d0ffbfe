package app.client.mobile.core.data.manager.usecase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.analytics.AnalyticsParams;
import com.soldavel.android.soccerlivescores.workers.UserDataSyncThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Category;
import lib.sports.live.scores.core.model.FavoriteTeam;
import lib.sports.live.scores.core.model.FollowingUser;

/**
 * Saves the edits of the signed-in user's profile (UserDataSyncThread: favourite teams and
 * players, followed users, user name, picture) and reports how it went.
 */
public class ProfileUpdateStatus {

    /** Why a save failed. */
    public enum ProfileUpdateError {
        /** Another user has the name already. */
        USER_NAME_EXISTS,
        /** The picture was not changed. */
        NOT_EDITED,
        /** A list or the name could not be saved. */
        UPDATE_FAILED
    }

    public interface ProfileUpdateCallback {
        void onCompleted();

        void onFailed(ProfileUpdateError error);
    }

    /**
     * Null arguments are left as they are on the server.
     *
     * @param userName        the new user name
     * @param description     the new picture's file as the screen shows it, or "" when removed;
     *                        the signed-in user's picture becomes its address
     * @param picture         the new picture's file path, or "" to remove the picture
     * @param addedTeams      teams, players and followed users added or removed in this edit,
     *                        reported as follow events
     */
    public void update(String userName, String description, String picture, Context context,
                       List<FavoriteTeam> teams, List<Category> categories, List<FollowingUser> following,
                       final List<FavoriteTeam> addedTeams, final List<Category> addedCategories,
                       final List<FollowingUser> removedFollowing, final ProfileUpdateCallback callback) {
        final Context appContext = context.getApplicationContext();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != UserDataSyncThread.MESSAGE_RESULT) {
                    return;
                }
                ProfileUpdateError error = errorOf((String[]) msg.obj);
                if (error == null) {
                    logChanges(appContext, addedTeams, addedCategories, removedFollowing);
                    keep(AppState.getInstance().user, userName, description, teams, categories, following);
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("BROADCAST_ACTION_RELOAD_SIDE_MENU"));
                    callback.onCompleted();
                } else {
                    callback.onFailed(error);
                }
            }
        };
        new UserDataSyncThread(AppState.getInstance(), appContext, userName, encodePicture(picture),
                teams, categories, following, handler).start();
    }

    /**
     * The thread's results, in order teams, players, followed users, name, picture. A list gives
     * "1" when it failed; the name and picture give the server's reply: "1" saved, "0" or "" failed
     * ("-1" means not sent). Any other reply to the name means the server refused it as taken.
     */
    static ProfileUpdateError errorOf(String[] results) {
        String name = results[3];
        if (!name.equals("-1") && !name.equals("1") && !name.equals("0") && !name.isEmpty()) {
            return ProfileUpdateError.USER_NAME_EXISTS;
        }
        String picture = results[4];
        if (!picture.equals("-1") && !picture.equals("1")) {
            return ProfileUpdateError.NOT_EDITED;
        }
        if (results[0].equals("1") || results[1].equals("1") || results[2].equals("1")
                || name.equals("0") || name.isEmpty()) {
            return ProfileUpdateError.UPDATE_FAILED;
        }
        return null;
    }

    /** The saved edits become the signed-in user's, as the drawer and the other screens read them. */
    private static void keep(AppState.User user, String userName, String picture, List<FavoriteTeam> teams,
                             List<Category> categories, List<FollowingUser> following) {
        if (userName != null && !userName.isEmpty()) {
            user.name = userName;
        }
        if (picture != null) {
            user.photoUrl = picture.isEmpty() ? "" : Uri.fromFile(new File(picture)).toString();
        }
        if (teams != null) {
            user.favoriteTeams = new ArrayList<>(teams);
        }
        if (categories != null) {
            user.teams = new ArrayList<>(categories);
        }
        if (following != null) {
            user.followingUsers = new ArrayList<>(following);
        }
    }

    /** The picture as the server takes it: the file's bytes in Base64; null and "" pass as they are. */
    private static String encodePicture(String picture) {
        if (picture == null || picture.isEmpty()) {
            return picture;
        }
        File file = new File(picture);
        if (!file.isFile()) {
            return picture;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return Base64.encodeToString(data, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return picture;
        }
    }

    private static void logChanges(Context context, List<FavoriteTeam> addedTeams, List<Category> addedCategories,
                                   List<FollowingUser> removedFollowing) {
        if (addedTeams != null) {
            for (final FavoriteTeam team : addedTeams) {
                Analytics.logEvent(context, "team_follow", new AnalyticsParams() {{
                    put("item_id", team.id);
                    put("item_name", team.name);
                }});
            }
        }
        if (addedCategories != null) {
            for (final Category player : addedCategories) {
                Analytics.logEvent(context, "player_follow", new AnalyticsParams() {{
                    put("item_id", player.id);
                    put("item_name", player.name);
                }});
            }
        }
        if (removedFollowing != null) {
            for (final FollowingUser user : removedFollowing) {
                Analytics.logEvent(context, "user_unfollow", new AnalyticsParams() {{
                    put("item_id", user.id);
                    put("item_name", user.name);
                }});
            }
        }
    }
}
