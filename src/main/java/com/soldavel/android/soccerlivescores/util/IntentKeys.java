/*
 * Shared keys for intent extras and two integer mode constants. The fields are static but not
 * final, so they can be reassigned.
 */
package com.soldavel.android.soccerlivescores.util;

public class IntentKeys {

    public static String videoExtra = "VIDEO_INTENT_EXTRA";

    public static String backgroundExtra = "background";

    public static String pickedDateExtra = "INTENT_EXTRA_PICKED_DATE";

    public static int modeFirst = 1;

    public static int modeSecond = 2;

}
