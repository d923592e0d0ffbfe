// Stand-in for the Smart AdServer SDK (names as the code uses them): called members only.
package com.smartadserver.android.library.util;

/** c() = the instance, d() = the library version. */
public class SASLibraryInfo {
    private static final SASLibraryInfo INSTANCE = new SASLibraryInfo();

    public static SASLibraryInfo c() {
        return INSTANCE;
    }

    public String d() {
        // A fixed text, not a version number as the real library returns.
        return "stand-in";
    }
}
