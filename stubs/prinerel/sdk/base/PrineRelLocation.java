// Stand-in for the PrineRel mediation core: the device's last known location, when the app may read it.
package prinerel.sdk.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

public class PrineRelLocation {

    private static PrineRelLocation instance;
    private Location location;

    public static boolean isStarted() {
        return instance != null;
    }

    public static PrineRelLocation getInstance() {
        return instance;
    }

    /** Takes the newest last known fix of the enabled providers, if a location permission is granted. */
    static void start(Context context) {
        PrineRelLocation found = new PrineRelLocation();
        boolean allowed = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (allowed && manager != null) {
            try {
                for (String provider : manager.getProviders(true)) {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null && (found.location == null || last.getTime() > found.location.getTime())) {
                        found.location = last;
                    }
                }
            } catch (SecurityException e) {
                found.location = null;
            }
        }
        instance = found;
    }

    public boolean isFound() {
        return location != null;
    }

    public double latitude() {
        return location.getLatitude();
    }

    public double longitude() {
        return location.getLongitude();
    }

    public Location location() {
        return location;
    }
}
