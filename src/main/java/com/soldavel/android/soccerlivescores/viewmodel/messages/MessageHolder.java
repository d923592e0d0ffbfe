/*
 * Stores one object under its own lock, so the thread that posts and the views that read see the
 * latest value. It accepts any Object, though Queue only puts Messages in it.
 */
package com.soldavel.android.soccerlivescores.viewmodel.messages;

/** Keeps the last loaded result (a handler Message) so a recreated view can show it again. */
public final class MessageHolder {
    private Object message;

    /** The kept message, or null. */
    public synchronized Object getMessage() {
        return message;
    }

    /** Keeps the message; null forgets the kept one. */
    public synchronized void setMessage(Object message) {
        this.message = message;
    }
}
