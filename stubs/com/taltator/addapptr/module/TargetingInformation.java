// Stand-in for the AATKit ad kit (com.taltator.addapptr): has no ads; called members only.
package com.taltator.addapptr.module;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** The placement's keyword targeting values. */
public class TargetingInformation {
    private final List<String> values = new ArrayList<>();

    public boolean hasKeywordTargeting() {
        return !values.isEmpty();
    }

    public String getValuesAsString(String separator) {
        return TextUtils.join(separator, values);
    }
}
