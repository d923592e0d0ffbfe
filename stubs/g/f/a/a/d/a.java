// Stand-in for the Open Measurement SDK as shrunk into the Smart AdServer SDK (names as the code uses them): measures nothing; called members only.
package g.f.a.a.d;

import android.content.Context;

/** a(version, context) = activate, b() = the OM API version. */
public class a {

    /** The stand-in measures nothing: it does not activate. */
    public static boolean a(String version, Context context) {
        return false;
    }

    public static String b() {
        return "stand-in";
    }
}
