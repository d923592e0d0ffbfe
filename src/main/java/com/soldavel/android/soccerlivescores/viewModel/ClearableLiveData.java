/*
 * LiveData whose setValue is public and which adds clearValue to publish null. Both still follow
 * LiveData's main-thread rule.
 */
package com.soldavel.android.soccerlivescores.viewmodel;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

@SuppressWarnings("RedundantModifier")
public final class ClearableLiveData<T> extends LiveData<T> {

    @SuppressLint("WrongThread")
    @Override
    public void setValue(T t) {
        super.setValue(t);
    }

    public final void clearValue() {
        super.setValue(null);
    }

}
