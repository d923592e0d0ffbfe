// Stand-in for the PrineRel mediation core: the SDK's stored values (device GUID, country, the zones' saved waterfalls).
package prinerel.sdk.base;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

import prinerel.sdk.model.PrineRelBannerResponse;

public class PrineRelPreferences {

    private static PrineRelPreferences instance;
    private final SharedPreferences preferences;

    private PrineRelPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("prinerel", Context.MODE_PRIVATE);
    }

    public static synchronized void newInstance(Context context) {
        instance = new PrineRelPreferences(context);
    }

    public static PrineRelPreferences getInstance() {
        return instance;
    }

    /** The stored country, else the device's. */
    public String getCountry() {
        String country = preferences.getString("country", null);
        if (country == null || country.isEmpty()) country = Locale.getDefault().getCountry();
        return country.isEmpty() ? "XX" : country.toUpperCase(Locale.ROOT);
    }

    public String getGUID() {
        String guid = preferences.getString("guid", null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            preferences.edit().putString("guid", guid).apply();
        }
        return guid;
    }

    /** Reads a zone's waterfall and saves it as the zone's stored copy. */
    public PrineRelBannerResponse setCache(JSONObject json, boolean isCached) throws JSONException {
        PrineRelBannerResponse response = PrineRelBannerResponse.fromJson(json, isCached);
        preferences.edit().putString("zone_" + response.ZoneId, json.toString()).apply();
        return response;
    }

    /** The zone's stored copy; throws when there is none. */
    public PrineRelBannerResponse getCache(String zoneId) throws JSONException {
        String stored = preferences.getString("zone_" + zoneId, null);
        if (stored == null) throw new JSONException("no stored waterfall for zone " + zoneId);
        return PrineRelBannerResponse.fromJson(new JSONObject(stored), true);
    }

    public void removeCache(String zoneId) {
        preferences.edit().remove("zone_" + zoneId).apply();
    }
}
