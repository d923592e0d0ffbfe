/*
 * A MutableLiveData whose post uses setValue on the main thread and postValue elsewhere, so
 * main-thread callers see the value at once.
 */
package com.soldavel.android.soccerlivescores.viewModel;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/** A screen's observable value that can be set from any thread and cleared. */
public class MutableValue<T> extends MutableLiveData<T> {

    /** Sets the value: at once on the main thread, else on the main thread's next turn. */
    public void post(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    /** Forgets the value (observers get null). */
    public void clear() {
        // From a worker thread, posts made before the main thread runs are merged, so a value
        // followed by clear delivers only null.
        post(null);
    }
}
