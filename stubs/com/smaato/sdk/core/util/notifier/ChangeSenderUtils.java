// Stand-in for the Smaato SDK core (GDPR data, utilities): called members only.
package com.smaato.sdk.core.util.notifier;

import android.os.Handler;
import android.os.Looper;

public final class ChangeSenderUtils {

    /** A sender that takes a new value only once no other came for delayMillis. */
    public static <T> ChangeSender<T> createDebounceChangeSender(T initialValue, final long delayMillis) {
        return new ChangeSender<T>() {
            private final Handler handler = new Handler(Looper.getMainLooper());
            private T value = initialValue;

            @Override
            public void newValue(final T newValue) {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(() -> value = newValue, delayMillis);
            }
        };
    }
}
