// Stand-in for the AATKit ad kit (com.taltator.addapptr): has no ads; called members only.
package com.taltator.addapptr.http;

import java.util.HashMap;

public class AdRequestParams {

    /** The kit's common request parameters: it has none to add. */
    public static HashMap<String, String> toHashMap(boolean forReport) {
        return new HashMap<>();
    }
}
