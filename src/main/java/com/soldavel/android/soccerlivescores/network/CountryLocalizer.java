/*
 * Maps an English country name to its name in the device's default locale by searching every ISO
 * country code. A name with no match comes back unchanged.
 */
package com.soldavel.android.soccerlivescores.network;

import android.content.Context;

import java.util.Locale;

/**
 * A country name as the server sends it (in English) shown in the device's language.
 */
public class CountryLocalizer {

    public static String localizeCountry(String country, Context context) {
        if (country == null || country.isEmpty()) return "";
        for (String iso : Locale.getISOCountries()) {
            Locale locale = new Locale("", iso);
            // Case is ignored: "germany" matches the code DE and comes back in the device's
            // language.
            if (locale.getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(country)) {
                return locale.getDisplayCountry(Locale.getDefault());
            }
        }
        return country;
    }
}
