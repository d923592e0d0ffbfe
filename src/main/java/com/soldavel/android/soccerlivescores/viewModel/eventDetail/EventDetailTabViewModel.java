/*
 * Holds two independent LiveData channels of android.os.Message for one event's detail tab, kept
 * across configuration changes by the ViewModel.
 */
package com.soldavel.android.soccerlivescores.viewModel.eventDetail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import android.os.Message;

public final class EventDetailTabViewModel extends ViewModel {
    private final String eventId;
    private final MutableLiveData<Message> primaryMessages;
    private final MutableLiveData<Message> secondaryMessages;

    /**
     * Without a no-arg constructor, ViewModelProvider needs a custom factory to build this.
     */
    public EventDetailTabViewModel(String eventId) {
        super();
        this.eventId = eventId;
        this.primaryMessages = new MutableLiveData<>();
        this.secondaryMessages = new MutableLiveData<>();
    }

    /**
     * Hands out the mutable object, so callers can both post and observe.
     */
    public final MutableLiveData<Message> getPrimaryMessages() {
        return this.primaryMessages;
    }

    public final MutableLiveData<Message> getSecondaryMessages() {
        return this.secondaryMessages;
    }
}
