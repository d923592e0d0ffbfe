/*
 * Saves the user's favourites locally and syncs them and the profile to the server on a background
 * thread. Each non-null list is saved through AppPreferences and then sent as a flat attribute
 * string. A changed name is registered again, and a given picture is uploaded. Each step has its
 * own try, so one failure does not stop the others. The five results are posted as what
 * MESSAGE_RESULT in a String[].
 */
package com.soldavel.android.soccerlivescores.workers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.ApiClient;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.BaseItem;
import lib.sports.live.scores.core.model.Category;
import lib.sports.live.scores.core.model.FavoriteTeam;
import lib.sports.live.scores.core.model.FollowingUser;

import java.util.List;

public class UserDataSyncThread extends Thread {

	/**
	 * The what value of the single result message sent at the end of run.
	 */
	public static int MESSAGE_RESULT = 2;
	public static int TYPE_SUCCESS_FAVORITES = 3;

	private Context context;
	private Handler handler;
	private List<FavoriteTeam> favoriteTeams;
	private List<Category> favoritePlayers;
	private List<FollowingUser> followingUsers;
	private String userName;
	private String teamName;
	private String picture;
	/**
	 * Holds 1 when notifications are on in the settings and 0 otherwise, read once when the thread
	 * is built; it is sent only with the favourite teams.
	 */
	private int notifyFlag = 0;

	public UserDataSyncThread(AppState g, Context c, String uI, String p, List<FavoriteTeam> fT, List<Category> fP, List<FollowingUser> fU, Handler h) {
		handler = h;
		context = c;
		// The user's id, not a team name, is kept here; it is sent with the name registration and
		// the picture upload.
		teamName = g.user.id;
		// A null name, or one equal to the current name, is stored as null, so run skips
		// registration and reports "-1".
		if (uI == null || uI.equals(g.user.name)) {
			userName = null;
		} else {
			userName = uI;
		}
		picture = p;
		favoriteTeams = fT;
		notifyFlag = g.settings.notifications.enabled.booleanValue() ? 1 : 0;
		favoritePlayers = fP;
		followingUsers = fU;
	}

	@Override
	public void run() {
		// List results: "-1" not requested, "2" saved and sent, "1" failed. Name and picture carry
		// the server's reply, "0" on failure and "-1" when skipped.
		String favoriteTeamRes = "-1";
		String favoritePlayerRes = "-1";
		String followingUserRes = "-1";
		String usernameRes = "0";
		String pictureRes = "0";
		if (favoriteTeams != null) {
			try {
				// The local save comes first. If it throws, the upload is skipped and the result
				// is "1".
				AppPreferences.saveReminderList(context, favoriteTeams);
				String attValue = "";
				for (FavoriteTeam fT : favoriteTeams) {
					// Pairs are joined with a trailing comma, so teams (7, A) and (9, B) give
					// "7,A,9,B,". An empty list sends "".
					attValue += fT.id + "," + fT.name + ",";
				}
				ApiClient.updateAttribute(AppState.getInstance(), "FAVORITE_TEAMS_V2", attValue, notifyFlag, 1);
				favoriteTeamRes = "2";
			} catch (Exception e) {
				e.printStackTrace();
				favoriteTeamRes = "1";
			}
		} else {
			favoriteTeamRes = "-1";
		}
		if (favoritePlayers != null) {
			try {
				AppPreferences.saveTeamList(context, favoritePlayers);
				String attValue = "";
				for (BaseItem fP : favoritePlayers) {
					attValue += fP.id + "," + fP.name + ",";
				}
				ApiClient.updateAttribute(AppState.getInstance(), "FAVORITE_PLAYERS", attValue, 0, 1);
				favoritePlayerRes = "2";
			} catch (Exception e) {
				e.printStackTrace();
				favoritePlayerRes = "1";
			}
		} else {
			favoritePlayerRes = "-1";
		}
		if (followingUsers != null) {
			try {
				AppPreferences.saveFavoriteMatches(context, followingUsers);
				String attValue = "";
				for (FollowingUser fU : followingUsers) {
					attValue += fU.id + "," + fU.name + ",";
				}
				ApiClient.updateAttribute(AppState.getInstance(), "FOLLOWING_USERS", attValue, 0, 0);
				followingUserRes = "2";
			} catch (Exception e) {
				e.printStackTrace();
				followingUserRes = "1";
			}
		} else {
			followingUserRes = "-1";
		}
		if (userName != null) {
			try {
				usernameRes = ApiClient.registerUser(AppState.getInstance(), userName, teamName, "", true, false);
			} catch (Exception e) {
				e.printStackTrace();
				usernameRes = "0";
			}
		} else {
			usernameRes = "-1";
		}
		if (picture != null) {
			try {
				pictureRes = ApiClient.updateUserPicture(AppState.getInstance(), teamName, picture);
			} catch (Exception e) {
				e.printStackTrace();
				pictureRes = "0";
			}
		} else {
			pictureRes = "-1";
		}
		if (handler != null) {
			Message message = new Message();
			message.what = MESSAGE_RESULT;
			// Receivers read the results by position: teams, players, followed users, name,
			// picture.
			message.obj = new String[] { favoriteTeamRes, favoritePlayerRes, followingUserRes, usernameRes, pictureRes };
			handler.sendMessage(message);
		}
	}
}
