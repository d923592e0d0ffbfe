/*
 * Keeps an event screen's message queue and last message in a ViewModel, so they last across
 * fragment recreation. Companion.create fetches the fragment's instance and calls show. show swaps
 * in a fresh holder and queue only when the new id differs from one already set; the first call
 * just records the id. The queue posts into the same holder that getCurrent returns, so the two
 * are always replaced together. The accessors share show's lock, so a reader never gets a queue
 * paired with another holder.
 */
package com.soldavel.android.soccerlivescores.viewmodel.eventdetail;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.soldavel.android.soccerlivescores.viewmodel.messages.MessageHolder;

/**
 * The event details screen's presenter, kept by the fragment's view model store so it survives
 * the fragment being recreated. Made with EventDetailPresenterImpl.Companion.create(fragment, id).
 */
public class EventDetailPresenterImpl extends ViewModel implements EventDetailPresenter {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** The fragment's presenter; when the fragment now shows another event, it starts empty. */
        public EventDetailPresenter create(Fragment fragment, String eventId) {
            // ViewModelProvider returns the instance already stored for this fragment, or builds
            // one with the no-argument constructor.
            EventDetailPresenterImpl presenter = new ViewModelProvider(fragment).get(EventDetailPresenterImpl.class);
            presenter.show(eventId);
            return presenter;
        }
    }

    private String eventId;
    private MessageHolder current = new MessageHolder();
    private Queue queue = new Queue(current);

    public EventDetailPresenterImpl() {
    }

    private synchronized void show(String eventId) {
        // Showing "A", then "A" again, keeps the queued messages; showing "B" next drops them.
        if (this.eventId != null && !this.eventId.equals(eventId)) {
            current = new MessageHolder();
            queue = new Queue(current);
        }
        this.eventId = eventId;
    }

    @Override
    public synchronized String getEventId() {
        return eventId;
    }

    @Override
    public synchronized Queue getQueue() {
        return queue;
    }

    @Override
    public synchronized MessageHolder getCurrent() {
        return current;
    }
}
