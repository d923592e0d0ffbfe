// Stand-in for the Smaato SDK core (GDPR data, utilities): called members only.
package com.smaato.sdk.core.util;

import java.util.function.Consumer;

public final class Objects {

    public static <T> T requireNonNull(T object, String message) {
        if (object == null) throw new NullPointerException(message);
        return object;
    }

    public static <T> void onNotNull(T object, Consumer<T> action) {
        if (object != null) action.accept(object);
    }
}
