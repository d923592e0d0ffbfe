// Stand-in for the PrineRel mediation core: small helpers of the adapters (app version, dip, init ids).
package prinerel.sdk.base;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class PrineRelUtil {

    public static String appVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** dp to pixels. */
    public static int getDip(int dp) {
        Context context = PrineRel.getInstance().getContext();
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    public static boolean hasInitIds(String network) {
        return PrineRel.getInstance().getInitId(network).length > 0;
    }
}
