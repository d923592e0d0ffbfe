// Stand-in for the Smaato SDK core (GDPR data, utilities): called members only.
package com.smaato.sdk.core.util.collections;

import java.util.Collection;
import java.util.function.Predicate;

public final class Lists {

    /** True when every element matches (also for an empty collection). */
    public static <T> boolean all(Collection<T> items, Predicate<T> predicate) {
        for (T item : items) {
            if (!predicate.test(item)) return false;
        }
        return true;
    }
}
