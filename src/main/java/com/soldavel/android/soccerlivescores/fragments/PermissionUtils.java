/*
 * Builds the sound-permission page and wires its three buttons to the fragment's own methods
 * through listener classes. One button opens the app's notification settings, one opens the Do Not
 * Disturb access screen, and one finishes the hosting activity. The static check lets callers
 * decide beforehand whether the page is needed.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.soldavel.android.soccerlivescores.R;

/**
 * The page that asks for what the notification sounds need (SoundPermissionSettingsActivity):
 * notifications allowed for the app, whose system settings also hold each channel's sound, and
 * sounds let through Do Not Disturb.
 */
public class PermissionUtils extends Fragment {

    /**
     * True when the sounds can't be set in the system screen yet, so the app's own page is shown
     * first: the user switched the app's notifications off.
     */
    public static boolean showSoundPermissionSettings(Context context) {
        // Only the app-wide switch is read, so a channel whose sound alone is off still gives
        // false.
        return !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sound_permission, container, false);
        view.findViewById(R.id.sound_permission_open_settings).setOnClickListener(new PermissionClickListener(this));
        View doNotDisturb = view.findViewById(R.id.sound_permission_do_not_disturb);
        doNotDisturb.setOnClickListener(new PermissionTapListener(this));
        NotificationManager manager = (NotificationManager) inflater.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification policy access exists from API 23 (M). Below that, without a manager, or
        // once access is granted, the Do Not Disturb row is hidden.
        boolean mayAsk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && manager != null && !manager.isNotificationPolicyAccessGranted();
        doNotDisturb.setVisibility(mayAsk ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.sound_permission_done).setOnClickListener(new ForwardingClickListener(this));
        return view;
    }

    /** The app's notification settings in the system, where notifications and their sounds are allowed. */
    public void onPermissionClick(View view) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // EXTRA_APP_PACKAGE names this app, so the system screen shows its notification settings.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName());
        startActivity(intent);
    }

    /** The Do Not Disturb access settings, so the match alarms may sound through it. */
    public void onPermissionTap(View view) {
        // The version check is repeated here because the method itself can still be called on
        // older versions, where the row is only hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
        }
    }

    /** Done: back to the settings. */
    public void onViewClick(View view) {
        // The whole hosting activity is finished, not just this fragment.
        requireActivity().finish();
    }
}
