/*
 * Neither callback carries data; callers learn only success or failure.
 */
package com.soldavel.android.soccerlivescores.helpers;

/** The outcome of a background job. */
public interface ResultCallback {
    void onSuccess();

    void onError();
}
