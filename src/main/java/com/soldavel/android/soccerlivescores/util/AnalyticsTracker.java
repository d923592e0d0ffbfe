/*
 * Sends Google Analytics event hits after checking them against remotely configured limits. A
 * per-category rule can drop an action, and events marked as coming from the device are randomly
 * sampled. A device whose identifier matches the excluded list is skipped. Every public track
 * method ends in sendEvent, and only trackEventAlways skips the sampling step. One tracker is
 * created lazily and shared by all calls.
 */
package com.soldavel.android.soccerlivescores.util;

import android.content.Context;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.config.AppConfig;
import com.soldavel.android.soccerlivescores.network.ExclusionChecker;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import shared.lib.core.app.model.data.config.EventSampling;

import java.util.ArrayList;
import java.util.Random;

public class AnalyticsTracker {

	// The Google Analytics tracker
	private static Tracker tracker;

	// The function for getting and initializing the tracker
	private static Tracker getTracker(Context context) {
		// Locking on the class makes concurrent first calls create only one tracker. Later calls
		// ignore their context once it exists.
		synchronized (AnalyticsTracker.class) {
			if (tracker == null) {
				tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.app_tracker);
			}
			return tracker;
		}
	}

	// An event is dropped when its category has a rule with no actions or one listing this action.
	private static boolean isAllowed(EventSampling.Limits remoteLimits, String category, String action) {
		// Both category and action are lowercased before lookup, so rule keys and listed actions
		// only match in lowercase. Example: a rule for "app" listing "open" drops ("App", "Open")
		// but lets ("App", "Close") through.
		EventSampling.Limits.Rule rule = remoteLimits.rules.get(category.toLowerCase());
		if (rule == null) {
			return true;
		}
		return !(rule.actions.isEmpty() || rule.actions.contains(action.toLowerCase()));
	}

	@SuppressWarnings("RedundantIfStatement")
	private static void sendEvent(Context context, String category, String action, String label, boolean fromDevice) {

		final AppState model = AppState.getInstance();
		final EventSampling.Limits remoteLimits = AppConfig.getInstance().getSettings().analytics.limits;

		if (!isAllowed(remoteLimits, category, action)) {
			return;
		}

		// With sampleRate N > 0, nextInt(N) is 0 with chance 1/N, so about one device event in N
		// is sent. For example, N = 10 keeps roughly 10%. A rate of 0 or below turns sampling off.
		if (fromDevice && remoteLimits.sampleRate > 0 && new Random().nextInt(remoteLimits.sampleRate) != 0) {
			return;
		}

		// The exclusion check runs only when both the identifier and the excluded list are
		// non-empty.
		if (!model.settings.identifier.isEmpty() && !remoteLimits.excluded.isEmpty() && ExclusionChecker.isExcluded(model.settings.identifier, remoteLimits.excluded)) {
			return;
		}

		// The label is null for the two-argument trackEvent.
		getTracker(context).send(new HitBuilders.EventBuilder()
				.setCategory(category)
				.setAction(action)
				.setLabel(label).build());
	}

	public static void trackEvent(Context context, String category, String action) {
		sendEvent(context, category, action, null, true);
	}
	
	public static void trackEvent(Context context, String category, String action, String label) {
		trackEventWithLabel(context, category, action, label);
	}

	public static void trackEventWithLabel(Context context, String category, String action, String label) {
		sendEvent(context, category, action, label, true);
	}
	
	/**
	 * Builds the label from event ids joined by ";". For example, ids 12 and 34 give "12;34", and
	 * an empty list gives "".
	 */
	public static void trackEventWithItems(Context context, String category, String action, ArrayList<Event> events) {
		
		String label = "";
		for (Event event : events) {
			label = label + event.id + ";";
		}
		
		// Removes the separator left after the last id.
		if (label.endsWith(";")) label = label.substring(0, label.length() - 1);
		
		trackEventWithLabel(context, category, action, label);
	}

	public static void trackEventAlways(Context context, String category, String action, String label) {
		// Passing false skips sampling, but category rules and the exclusion list still apply.
		sendEvent(context, category, action, label, false);
	}
}
