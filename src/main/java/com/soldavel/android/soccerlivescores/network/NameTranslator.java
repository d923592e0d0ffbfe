/*
 * Looks up a string resource for a server name and falls back to the name itself.
 */
package com.soldavel.android.soccerlivescores.network;

import android.content.Context;

/**
 * Team, league and player names as the server sends them, shown in the device's language where
 * the app has a string resource for them ("name_" and the name in lower case, non-letters as "_").
 */
public class NameTranslator {

    public static String translate(String name, Context context) {
        if (name == null || name.isEmpty()) return "";
        // Each character outside a-z and 0-9 becomes "_": "Real Madrid" gives name_real_madrid.
        String key = "name_" + name.toLowerCase().replaceAll("[^a-z0-9]", "_");
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        // getIdentifier returns 0 when no resource has that name.
        return id != 0 ? context.getString(id) : name;
    }
}
