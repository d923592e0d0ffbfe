// Stand-in for the AATKit ad kit (com.taltator.addapptr): has no ads; called members only.
package com.taltator.addapptr;

import android.app.Activity;

public class AATKit {

    public enum Consent { OBTAINED, WITHHELD, UNKNOWN }

    /** Starts the kit for the app; when no consent is stored, the kit's consent screen asks for it. */
    public static void init(Activity activity) {
        ConsentHelper.start(activity);
    }

    /** The kit has no placements to pause. */
    public static void onActivityPause(Activity activity) {
    }

    /** The kit has no placements to resume. */
    public static void onActivityResume(Activity activity) {
    }
}
