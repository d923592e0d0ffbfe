/*
 * Shows a single-choice dialog of notification sounds and stores the picked sound as a URI string.
 * The list combines several sources: app sounds from raw resources (entries hold resource names,
 * entryValues the labels shown), an optional system default row, an optional silent row with an
 * empty URI, and the device's notification ringtones sorted by title. Clicking a row previews it
 * and sets selectedValue. onDialogClosed then saves that value or rolls back to the copy taken in
 * onPrepareDialogBuilder, and getSummary turns the stored URI back into a label.
 */
package com.soldavel.android.soccerlivescores.notifications;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import com.soldavel.android.soccerlivescores.R;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class ExtraRingtonePreference extends DialogPreference {
	/**
	 * Current choice as a URI string; an empty string means silent and null means nothing chosen.
	 */
	private String selectedValue;
	/**
	 * Copy taken when the dialog is built, put back when the dialog is cancelled or the change
	 * listener rejects the new value.
	 */
	private String valueBeforeDialog;
	/**
	 * Sound playing for the last clicked row; it is stopped before a new preview starts and when
	 * the dialog closes.
	 */
	private Ringtone previewRingtone;
	private boolean showDefault;
	private boolean showSilent;
	private CharSequence[] entries;
	private CharSequence[] entryValues;
	private Context context;

	public ExtraRingtonePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		// Attributes are read by index in the styleable array, and the array is recycled once its
		// values are copied into fields.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExtraRingtonePreference, 0, 0);
		this.showDefault = a.getBoolean(3, true);
		this.showSilent = a.getBoolean(4, true);
		this.entries = a.getTextArray(1);
		this.entryValues = a.getTextArray(0);
		a.recycle();
	}

	/**
	 * Null or empty titles show as "System default". A non-empty title gets the "System default: "
	 * prefix only when the URI equals the system default notification URI and the title is a
	 * device notification ringtone, e.g. the default URI with a listed title "Chime" gives "System
	 * default: Chime". Any "Unknown ringtone" text becomes "None".
	 */
	private static String getDisplayTitle(Context context, Uri ringtoneUri, String ringtoneTitle) {
		String displayTitle;

		if (ringtoneTitle == null) {
			displayTitle = "System default";
		} else if (ringtoneTitle.isEmpty()) {
			displayTitle = "System default";
		} else {
			displayTitle = ringtoneTitle;
			Uri systemDefaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			if (ringtoneUri != null && systemDefaultSoundUri != null) {
				if (ringtoneUri.equals(systemDefaultSoundUri) && getRingtonesByType(context, RingtoneManager.TYPE_NOTIFICATION).containsKey(ringtoneTitle)) {
					displayTitle = "System default: " + displayTitle;
				}
			}
		}
		displayTitle = displayTitle.replace("Unknown ringtone", "None");
		return displayTitle;
	}

	public static String getDefaultUriString() {
		Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		if (defaultRingtoneUri != null) {
			return defaultRingtoneUri.toString();
		}

		return "";
	}

	/**
	 * Maps an entry (a resource name) to the label at the same index; the entry must be present in
	 * entries, as it is when called from onPrepareDialogBuilder.
	 */
	private String getValueForEntry(CharSequence entry) {
		if (this.entries != null && this.entryValues != null) {
			int position = Arrays.asList(this.entries).indexOf(entry);
			return this.entryValues[position].toString();
		} else {
			return null;
		}
	}

	/**
	 * Builds a title-to-URI map of the device ringtones of the given type, taking titles from
	 * column 1 of the RingtoneManager cursor. The TreeMap keeps titles sorted, and when two
	 * ringtones share a title only the later URI is kept.
	 */
	private static Map<String, Uri> getRingtonesByType(Context context, int type) {
		RingtoneManager ringtoneMgr = new RingtoneManager(context);
		ringtoneMgr.setType(type);
		Cursor cursor = ringtoneMgr.getCursor();
		Map<String, Uri> list = new TreeMap();

		while (cursor.moveToNext()) {
			String id = cursor.getString(1);
			Uri uri = ringtoneMgr.getRingtoneUri(cursor.getPosition());
			list.put(id, uri);
		}

		return list;
	}

	/**
	 * Turns a raw resource name into an android.resource URI built from its numeric id; a name
	 * with no match gets id 0 from getIdentifier.
	 */
	private Uri getResourceUri(String resourceName) {
		int resId = this.context.getResources().getIdentifier(resourceName, "raw", this.context.getPackageName());
		return Uri.parse("android.resource://" + this.context.getPackageName() + "/" + resId);
	}

	/**
	 * Resolves the label in this order: an empty value gives the silent label; a value equal to an
	 * app sound's resource URI gives that sound's label; any other value asks RingtoneManager for
	 * the title and passes it through getDisplayTitle. If a summary is set, the label fills its
	 * format placeholder, e.g. summary "%s" with label "Chime" gives "Chime".
	 */
	public CharSequence getSummary() {
		String entry = null;
		if (this.selectedValue != null) {
			if (this.selectedValue.length() == 0) {
				entry = this.context.getString(R.string.settings_notification_sound_silent);
			}

			if (entry == null && this.entries != null && this.entryValues != null) {
				for (int i = 0; i < this.entries.length; ++i) {
					if (this.getResourceUri(this.entries[i].toString()).equals(Uri.parse(this.selectedValue))) {
						entry = this.entryValues[i].toString();
						break;
					}
				}
			}

			if (entry == null) {
				Uri uri = Uri.parse(this.selectedValue);
				Ringtone selectedRingtone = RingtoneManager.getRingtone(this.context, uri);
				String titleStr = "";
				if (selectedRingtone != null) {
					titleStr = selectedRingtone.getTitle(this.context);
				}

				entry = getDisplayTitle(this.context, uri, titleStr);
			}
		}

		CharSequence summary = super.getSummary();
		if (entry != null) {
			if (summary != null) {
				return String.format(summary.toString(), entry);
			} else {
				return entry;
			}
		} else {
			return summary;
		}
	}

	/**
	 * The preview is stopped first so the sound does not outlive the dialog, whether it was
	 * confirmed or not.
	 */
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if (this.previewRingtone != null) {
			this.previewRingtone.stop();
		}

		// The value is saved only on OK and only when the listener accepts it; notifyChanged then
		// refreshes the shown summary.
		if (positiveResult && this.callChangeListener(this.selectedValue)) {
			this.persistString(this.selectedValue);
			this.notifyChanged();
		} else {
			this.selectedValue = this.valueBeforeDialog;
		}
	}

	protected Object onGetDefaultValue(TypedArray typedArray, int index) {
		return typedArray.getString(index);
	}

	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		this.valueBeforeDialog = this.selectedValue;
		// Insertion order sets the row order: app sounds, system default, silent, then device
		// ringtones by title. A later key equal to an earlier one replaces its URI but keeps the
		// earlier row position.
		Map<String, Uri> uriList = new LinkedHashMap();
		if (this.entries != null) {
			CharSequence[] entryList = this.entries;
			int entryCount = entryList.length;

			for (int index = 0; index < entryCount; ++index) {
				CharSequence entryString = entryList[index];
				Uri entryUri = this.getResourceUri(entryString.toString());
				uriList.put(this.getValueForEntry(entryString), entryUri);
			}
		}

		if (this.showDefault) {
			Uri systemDefaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			if (systemDefaultSoundUri != null) {
				Ringtone ringtone = RingtoneManager.getRingtone(this.context, systemDefaultSoundUri);
				String titleStr = "";
				if (ringtone != null) {
					titleStr = ringtone.getTitle(this.context);
				}

				uriList.put(getDisplayTitle(this.context, systemDefaultSoundUri, titleStr), systemDefaultSoundUri);
			}
		}

		if (this.showSilent) {
			uriList.put(this.context.getString(R.string.settings_notification_sound_silent), Uri.parse(""));
		}

		uriList.putAll(getRingtonesByType(this.context, RingtoneManager.TYPE_NOTIFICATION));
		// Keys and values come from the same map, so index i in both arrays refers to the same
		// row.
		final String[] entryIdList = uriList.keySet().toArray(new String[0]);
		final Uri[] uris = (Uri[])uriList.values().toArray(new Uri[0]);
		int selectedValueIndex = -1;
		if (this.selectedValue != null) {
			// When the saved value matches no row, the index stays -1 and no row is checked.
			selectedValueIndex = Arrays.asList(uris).indexOf(Uri.parse(this.selectedValue));
		}

		builder.setSingleChoiceItems(entryIdList, selectedValueIndex, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (previewRingtone != null) {
					previewRingtone.stop();
				}

				Uri uri = uris[which];
				if (uri != null) {
					// The silent row's empty URI is not previewed, but it is still stored as "".
					if (uri.toString().length() > 0) {
						previewRingtone = RingtoneManager.getRingtone(context, uri);
						if (previewRingtone != null) {
							previewRingtone.play();
						}
					}

					selectedValue = uri.toString();
				} else {
					selectedValue = null;
				}

			}
		});
		// Both buttons use this preference as the click listener, which leads to onDialogClosed
		// with positiveResult true only for OK.
		builder.setPositiveButton(R.string.ok, this);
		builder.setNegativeButton(R.string.cancel, this);
	}

	/**
	 * On restore, the persisted string is read, falling back to "" (silent) if nothing was saved.
	 * Otherwise, a default that names an app sound entry is stored as that sound's resource URI,
	 * and any other default is stored as is; either way it is persisted.
	 */
	protected void onSetInitialValue(boolean restore, Object defaultValue) {
		if (restore) {
			this.selectedValue = this.getPersistedString("");
		} else {
			if (this.entries != null && defaultValue != null && defaultValue.toString().length() > 0) {
				int position = Arrays.asList(this.entries).indexOf(defaultValue);
				this.selectedValue = position >= 0 ? this.getResourceUri(defaultValue.toString()).toString() : (String)defaultValue;
			} else {
				this.selectedValue = (String)defaultValue;
			}

			this.persistString(this.selectedValue);
		}

	}
}
