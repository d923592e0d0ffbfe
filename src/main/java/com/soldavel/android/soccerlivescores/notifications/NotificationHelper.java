/*
 * Builds and posts the app's match notifications through NotificationManagerCompat. Each public
 * notify method composes the texts, picks an icon by API level and a sound, and calls
 * buildNotification directly or through buildNotificationWithText. Most of them then call
 * sendNotification, which adds remove and share actions and posts the notification with the event
 * id as tag and id 0. Because of that tag, a newer notification for the same event replaces the
 * older one, and cancelNotification removes it. Tapping a notification opens the given activity
 * with the notification type and EventParams attached.
 */
package com.soldavel.android.soccerlivescores.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.MainActivity;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.services.NotificationActionService;
import com.soldavel.android.soccerlivescores.theme.AppColors;

import lib.sports.live.scores.core.AppSettings;
import lib.sports.live.scores.core.AppState;
import core.base.common.shared.data.match.WatchlistMatch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class NotificationHelper {
	private Context context;
	private NotificationManagerCompat notificationManager;
	/**
	 * Random id of the latest grouped favorite-teams summary.
	 */
	private int lastNotificationId;

	public NotificationHelper(Context context) {
		this.notificationManager = NotificationManagerCompat.from(context);
		this.context = context;
	}

	/**
	 * Builds but does not post. The text argument becomes the content title and title becomes the
	 * body; callers of buildNotificationWithText pass their own title as text, so their title is
	 * the one shown on top. With a non-empty longText, the inbox style shows title plus longText
	 * tinted in the accent color; otherwise the big-text style shows title alone. notChannelId is
	 * used only from Android O on.
	 */
	private NotificationCompat.Builder buildNotification(AppState appState, String title, SpannableString text, String longText, String soundUri, int icon, int priority, String grouping, Class clazz, String notificationType, EventParams notificationEventParams, String notChannelId) {
		Intent showIntent = new Intent(this.context, clazz);
		// A fresh action on each call makes each intent differ under Intent equality, which
		// ignores extras. This way the PendingIntent with request code 0 carries this
		// notification's extras and not those of an earlier one.
		showIntent.setAction(String.valueOf(System.currentTimeMillis()));
		showIntent.putExtra("INTENT_FROM_NOTIFICATION_OR_WIDGET", true);
		showIntent.putExtra("INTENT_EXTRA_NOTIFICATION_TYPE", notificationType);
		showIntent.putExtra("INTENT_EXTRA_NOTIFICATION_EVENT_PARAMS", notificationEventParams);
		NotificationCompat.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			builder = new NotificationCompat.Builder(this.context, notChannelId);
		} else {
			builder = new NotificationCompat.Builder(this.context);
		}
		if (longText != null && !longText.equals("")) {
			SpannableString spanString = new SpannableString(longText);
			spanString.setSpan(new ForegroundColorSpan(AppColors.accentColor), 0, longText.length(), 33);
			NotificationCompat.InboxStyle ns = new NotificationCompat.InboxStyle();
			ns.addLine(title);
			ns.addLine(spanString);
			builder.setStyle(ns);
			builder.setTicker(text + "\n" + title + "\n" + longText);
			builder.setContentText(title + " - " + longText);
		} else {
			builder.setTicker(text + "\n" + title);
			builder.setContentText(title);
			NotificationCompat.BigTextStyle ns = new NotificationCompat.BigTextStyle();
			ns.bigText(title);
			builder.setStyle(ns);
		}

		builder.setContentTitle(text);
		builder.setSmallIcon(icon);
		builder.setLights(-16711936, 300, 1000);
		// If soundOn is false, no sound is set. If it is on, a non-empty soundUri is played; an
		// empty one falls back to the system default notification sound.
		if (!(soundUri.length() <= 0) && appState.soundOn) {
			Uri notificationUri = Uri.parse(soundUri);
			builder.setSound(notificationUri);
		} else if (appState.soundOn) {
			Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			builder.setSound(defaultSoundUri);
		}

		if (appState.vibrationEnabled) {
			builder.setDefaults(2);
		}

		builder.setAutoCancel(true);
		PendingIntent pend = PendingIntent.getActivity(this.context, 0, showIntent, 0);
		builder.setContentIntent(pend);
		builder.setPriority(priority);

		if (Build.VERSION.SDK_INT >= 21) {
			builder.setColor(AppColors.accentColor);
		}

		Bitmap bit1 = null;
		// If decoding runs out of memory, the error is reported and the wearable background is
		// left null.
		try {
			bit1 = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.icon_notification_bigpic);
		} catch(OutOfMemoryError ex) {
			ErrorLogger.handleOutOfMemory();
		}

		NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();
		wearableExtender.setBackground(bit1);
		builder.extend(wearableExtender);
		return builder;
	}

	/**
	 * Wraps plain text in a SpannableString so callers that need no styling can reuse
	 * buildNotification.
	 */
	private NotificationCompat.Builder buildNotificationWithText(AppState appState, String title, String text, String longText, String soundUri, int icon, int priority, String grouping, Class clazz, String notificationType, EventParams notificationEventParams, String notChannelId) {
		SpannableString spanString = new SpannableString(text);
		return this.buildNotification(appState, title, spanString, longText, soundUri, icon, priority, grouping, clazz, notificationType, notificationEventParams, notChannelId);
	}

	/**
	 * Uses the same 31-based polynomial as String.hashCode and wraps on overflow, e.g. "ab" gives
	 * 31*97+98 = 3105. The result is the PendingIntent request code, so each event gets its own
	 * action intents; eventId must be non-null whenever an action is requested.
	 */
	private static int eventHash(String s) {
		int h = 0;
		for (int i = 0; i < s.length(); i++)
		{
			h = 31 * h + s.charAt(i);
		}

		return h;
	}

	/**
	 * Below Jelly Bean, actions are skipped and a random id is used, so earlier notifications are
	 * not replaced. From Jelly Bean on, a remove action carrying eventId and a share action
	 * carrying shareText are added on request, and the notification is posted with tag eventId and
	 * id 0.
	 */
	private void sendNotification(NotificationCompat.Builder builder, String eventId, boolean removeAction, boolean shareAction, String shareText) {
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
			Random rnd = new Random();
			int id = rnd.nextInt();
			this.notificationManager.notify(id, builder.build());
		} else {
			if (removeAction) {
				Intent remove = new Intent(this.context, NotificationActionService.class);
				remove.putExtra("eventId", eventId);
				remove.setAction("action_remove");
				// Up to Lollipop the action icons are the white variants; later versions use the
				// regular ones.
				if (Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP) {
					builder.addAction(R.drawable.remove_white, this.context.getString(R.string.remove_favorite), PendingIntent.getService(this.context, eventHash(eventId), remove, 0));
				} else {
					builder.addAction(R.drawable.remove, this.context.getString(R.string.remove_favorite), PendingIntent.getService(this.context, eventHash(eventId), remove, 0));
				}
			}

			// Remove and share use the same request code but different actions, so their
			// PendingIntents stay separate. FLAG_CANCEL_CURRENT replaces the old share intent so
			// that the new share_text is used.
			if (shareAction) {
				Intent share = new Intent(this.context, NotificationActionService.class);
				share.setAction("action_share");
				share.putExtra("share_text", shareText);

				if (Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP) {
					builder.addAction(R.drawable.share_white, this.context.getString(R.string.share_email), PendingIntent.getService(this.context, eventHash(eventId), share, PendingIntent.FLAG_CANCEL_CURRENT));
				} else {
					builder.addAction(R.drawable.share, this.context.getString(R.string.share_email), PendingIntent.getService(this.context, eventHash(eventId), share, PendingIntent.FLAG_CANCEL_CURRENT));
				}
			}
			// A null eventId, as passed by notifyCustomMessage, posts with no tag under id 0, so
			// each custom message replaces the previous one.
			this.notificationManager.notify(eventId, 0, builder.build());
		}

	}

	/**
	 * Uses the same tag and id 0 as sendNotification, so it has no effect on notifications posted
	 * with random ids.
	 */
	public void cancelNotification(String eventId) {
		this.notificationManager.cancel(eventId, 0);
	}

	/**
	 * Clears the score texts on the caller's EventParams before attaching it. firstText is the
	 * body, title the content title and secondText the tinted extra line; only the remove action
	 * is offered.
	 */
	public void notifyMatchUpdate(AppState appState, String title, String firstText, String secondText, String eventId, String soundUri, String notificationType, EventParams notificationEventParams, String notChannelId) {
		notificationEventParams.homeScoreText = "";
		notificationEventParams.awayScoreText = "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			NotificationCompat.Builder builder = this.buildNotificationWithText(appState, firstText, title, secondText, soundUri, R.drawable.ic_stat_light_notify, 0, eventId, MainActivity.class, notificationType, notificationEventParams, notChannelId);
			this.sendNotification(builder, eventId, true, false, "");
		} else {
			NotificationCompat.Builder builder = this.buildNotificationWithText(appState, firstText, title, secondText, soundUri, R.drawable.ic_stat_notify, 0, eventId, MainActivity.class, notificationType, notificationEventParams, notChannelId);
			this.sendNotification(builder, eventId, true, false, "");
		}

	}

	/**
	 * Posts on the "Custom Notifications" channel with no event params and no actions. Its empty
	 * soundUri means the system default sound plays when sound is on.
	 */
	public void notifyCustomMessage(AppState appState, String title, String firstText, String secondText) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			NotificationCompat.Builder builder = this.buildNotificationWithText(appState, firstText, title, secondText, "", R.drawable.ic_stat_light_notify, 0, null, MainActivity.class, "", null, "Custom Notifications");
			this.sendNotification(builder, null, false, false, "");
		} else {
			NotificationCompat.Builder builder = this.buildNotificationWithText(appState, firstText, title, secondText, "", R.drawable.ic_stat_notify, 0, null, MainActivity.class, "", null, "Custom Notifications");
			this.sendNotification(builder, null, false, false, "");
		}
	}

	/**
	 * Below Jelly Bean, posts one low-priority notification per match under a random id, and only
	 * for matches flagged isMatchDay or isKickOff. In those, the favorite side's name fills #name#
	 * in the heading and the opponent, held in country, fills it in fav_match_text. From Jelly
	 * Bean on, it posts one grouped inbox summary that lists every match as "kickOffTime: title",
	 * with the heading chosen by day.
	 */
	public void notifyFavoriteTeams(AppState appState, ArrayList<WatchlistMatch> comingWatchlistMatches, boolean day) {
		String kickOffOrMatchDay;
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
			String name;
			String country;
			Random rnd;
			int id;
			Iterator matchIterator = comingWatchlistMatches.iterator();

			while(matchIterator.hasNext()) {
				WatchlistMatch match = (WatchlistMatch)matchIterator.next();

				// The home team counts as the favorite when its id is a favorite; otherwise the
				// away team is taken as the favorite.
				if (appState.user.isFavoriteTeam(match.homeTeamId)) {
					name = match.homeTeamName;
					country = match.awayTeamName;
				} else {
					name = match.awayTeamName;
					country = match.homeTeamName;
				}

				if (match.isMatchDay) {
					kickOffOrMatchDay = this.context.getString(R.string.today_is_match_day_notification).replaceAll("#name#", name).replaceAll("#time#", match.kickOffTime);
					String matchText = this.context.getString(R.string.fav_match_text).replaceAll("#name#", country);
					// On match day the heading is the body and fav_match_text the content title.
					// On kick-off the content title is empty and fav_match_text goes in the tinted
					// long line.
					NotificationCompat.Builder builder = this.buildNotificationWithText(appState, kickOffOrMatchDay, matchText, "", appState.favoriteTeamsSound, R.drawable.ic_stat_notify, -1, match.eventId, MainActivity.class, "NOTIFICATION_TYPE_WATCHLIST", null, "Favorite Teams Sound");
					rnd = new Random();
					id = rnd.nextInt();
					this.notificationManager.notify(id, builder.build());
				} else if (match.isKickOff) {
					kickOffOrMatchDay = this.context.getString(R.string.today_is_kickoff_day_notification).replaceAll("#name#", name);
					NotificationCompat.Builder builder = this.buildNotificationWithText(appState, kickOffOrMatchDay, "", this.context.getString(R.string.fav_match_text).replaceAll("#name#", country), appState.favoriteTeamsSound, R.drawable.ic_stat_notify, -1, match.eventId, MainActivity.class, "NOTIFICATION_TYPE_WATCHLIST", null, "Favorite Teams Sound");
					Random rnd3 = new Random();
					int id3 = rnd3.nextInt();
					this.notificationManager.notify(id3, builder.build());
				}
			}
		} else {
			if (day) {
				kickOffOrMatchDay = this.context.getString(R.string.today_is_match_day);
			} else {
				kickOffOrMatchDay = this.context.getString(R.string.today_is_kickoff_day);
			}

			NotificationCompat.Builder builder;
			NotificationCompat.InboxStyle style;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// Priority -1 is PRIORITY_LOW; the two branches differ only in the small icon.
				builder = this.buildNotificationWithText(appState, this.context.getString(R.string.favorite_teams) + " " + this.context.getString(R.string.test_message), kickOffOrMatchDay, "", appState.favoriteTeamsSound, R.drawable.ic_stat_light_notify, -1, null, MainActivity.class, "NOTIFICATION_TYPE_WATCHLIST", null, "Custom Notifications");
				builder.setGroup("GROUP_FAVORITE_TEAM");
				style = new NotificationCompat.InboxStyle(builder);
			} else {
				builder = this.buildNotificationWithText(appState, this.context.getString(R.string.favorite_teams) + " " + this.context.getString(R.string.test_message), kickOffOrMatchDay, "", appState.favoriteTeamsSound, R.drawable.ic_stat_notify, -1, null, MainActivity.class, "NOTIFICATION_TYPE_WATCHLIST", null, "Custom Notifications");
				builder.setGroup("GROUP_FAVORITE_TEAM");
				style = new NotificationCompat.InboxStyle(builder);
			}

			Iterator matchIterator = comingWatchlistMatches.iterator();

			while(matchIterator.hasNext()) {
				WatchlistMatch match = (WatchlistMatch)matchIterator.next();
				String matchText = match.kickOffTime + ": " + match.getTitle();
				style.addLine(matchText);
			}

			Random rnd = new Random();
			// The random id is kept in lastNotificationId, and each call posts a new summary
			// instead of replacing the last one.
			this.lastNotificationId = rnd.nextInt();
			this.notificationManager.notify(this.lastNotificationId, style.build());
		}

	}

	/**
	 * Finds the scoring side by comparing incoming and existing scores, home first, so if both
	 * changed only the home goal is reported. The notification type also serves as the channel id,
	 * and the scoring team's name is tinted in the "home - away" content title. If neither score
	 * changed, both type and sound are empty, so the system default sound plays when sound is on.
	 */
	public void notifyGoalScored(AppState appState, String homeTeam, String awayTeam, String text, String matchTime, String eventId, String incomingHomeScore, String existingHomeScore, String incomingAwayScore, String existingAwayScore, EventParams notificationEventParams) {
		String matchString = homeTeam + " - " + awayTeam;
		SpannableString spanString = new SpannableString(matchString);
		String notificationType = "Goal against favorite";
		String soundUri;
		if (!incomingHomeScore.equals(existingHomeScore)) {
			soundUri = AppSettings.getInstance().goalSound;
			// A favorite team's goal is "Goal for favorite"; a goal by the opponent of a favorite
			// keeps the "Goal against favorite" type set above. Each plays the chosen goal sound.
			if (appState.user.isFavoriteTeam(homeTeam)) {
				notificationType = "Goal for favorite";
			} else if (!appState.user.isFavoriteTeam(awayTeam)) {
				notificationType = "Home goal";
			}

			spanString.setSpan(new ForegroundColorSpan(AppColors.accentColor), 0, homeTeam.length(), 33);
		} else if (!incomingAwayScore.equals(existingAwayScore)) {
			soundUri = AppSettings.getInstance().goalSound;
			if (appState.user.isFavoriteTeam(awayTeam)) {
				notificationType = "Goal for favorite";
			} else if (!appState.user.isFavoriteTeam(homeTeam)) {
				notificationType = "Away goal";
			}

			// The tint starts after the " - " separator: for "Ajax - PSV" it runs from 4+3 = 7 to
			// 10, covering "PSV".
			spanString.setSpan(new ForegroundColorSpan(AppColors.accentColor), homeTeam.length() + 3, matchString.length(), 33);
		} else {
			soundUri = "";
			notificationType = "";
		}

		NotificationCompat.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// matchTime becomes the long line and priority 1 is PRIORITY_HIGH. Both remove and
			// share are offered, and the share text is text plus the plain match string.
			builder = this.buildNotification(appState, text, spanString, matchTime, soundUri, R.drawable.ic_stat_light_notify, 1, eventId, MainActivity.class, "", notificationEventParams, notificationType);
			this.sendNotification(builder, eventId, true, true, text + " " + spanString);
		} else {
			builder = this.buildNotification(appState, text, spanString, matchTime, soundUri, 2131231170, 1, eventId, MainActivity.class, "", notificationEventParams, notificationType);
			this.sendNotification(builder, eventId, true, true, text + " " + spanString);
		}

	}

	/**
	 * Builds the content title by filling #name# in longText with team if the home score changed,
	 * with captain if only the away score changed, and with nothing otherwise. The name gets a
	 * trailing space, e.g. "#name#scores" with team "Ajax" gives "Ajax scores". The sound always
	 * comes from the red card setting.
	 */
	public void notifyEventUpdate(AppState appState, String text, String longText, String matchTime, String eventId, String team, String captain, String oldHomeScore, String newHomeScore, String oldAwayScore, String newAwayScore, EventParams notificationEventParams, String notChannelId) {
		String title;
		if (!oldHomeScore.equals(newHomeScore)) {
			title = longText.replace("#name#", team + " ");
		} else if (!oldAwayScore.equals(newAwayScore)) {
			title = longText.replace("#name#", captain + " ");
		} else {
			title = longText.replace("#name#", "");
		}

		NotificationCompat.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder = this.buildNotificationWithText(appState, title, text, matchTime, AppSettings.getInstance().redCardSound, R.drawable.ic_stat_light_notify, 1, eventId, MainActivity.class, "", notificationEventParams, notChannelId);
			this.sendNotification(builder, eventId, true, false, "");
		} else {
			builder = this.buildNotificationWithText(appState, title, text, matchTime, AppSettings.getInstance().redCardSound, 2131231172, 1, eventId, MainActivity.class, "", notificationEventParams, notChannelId);
			this.sendNotification(builder, eventId, true, false, "");
		}

	}

	/**
	 * matchTime is the content title, matchName the body and text the tinted long line. Share is
	 * always offered; removal only when removeFromFav is set.
	 */
	public void notifyTextEvent(AppState appState, String matchTime, String matchName, String text, String eventId, String soundUri, boolean removeFromFav, EventParams notificationEventParams, String notChannelId) {
		NotificationCompat.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder = this.buildNotificationWithText(appState, matchName, matchTime, text, soundUri, R.drawable.ic_stat_light_notify, 1, eventId, MainActivity.class, "", notificationEventParams, notChannelId);
			this.sendNotification(builder, eventId, removeFromFav, true, matchTime + " " + matchName);
		} else {
			builder = this.buildNotificationWithText(appState, matchName, matchTime, text, soundUri, R.drawable.ic_stat_notify, 1, eventId, MainActivity.class, "", notificationEventParams, notChannelId);
			this.sendNotification(builder, eventId, removeFromFav, true, matchTime + " " + matchName);
		}

	}

	/**
	 * Serializable so it can travel as an intent extra to the opened activity. The constructor
	 * sets every string except eventId to "" and timestamp to 0.
	 */
	public static class EventParams implements Serializable {
		private static final long serialVersionUID = 1L;
		public String homeTeam;
		public String awayTeam;
		public String homeScore;
		public String awayScore;
		public String homeScoreText;
		public String awayScoreText;
		public String matchTime;
		public String eventId;
		public long timestamp;

		public EventParams() {
			this.homeTeam = "";
			this.awayTeam = "";
			this.homeScore = "";
			this.awayScore = "";
			this.matchTime = "";
			this.timestamp = 0L;
			this.homeScoreText = "";
			this.awayScoreText = "";
		}
	}
}
