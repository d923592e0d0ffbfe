/*
 * Wraps an observer in one that drops null values, while LiveData still ties the wrapper to the
 * owner's lifecycle.
 */
package com.soldavel.android.soccerlivescores.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/** Observing a screen's view model values. */
public final class ViewModelUtils {
    private ViewModelUtils() {
    }

    /**
     * Observes data for as long as owner lives; a cleared value (null, while a new one loads)
     * does not reach the observer.
     */
    public static <T> void observe(LiveData<T> data, LifecycleOwner owner, final Observer<T> observer) {
        // Each call makes a new wrapper, so data.removeObserver with the caller's observer does
        // not detach it; it ends only with the owner's lifecycle.
        data.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                if (value != null) {
                    observer.onChanged(value);
                }
            }
        });
    }
}
