/*
 * Defines a first-in, first-out queue of android.os.Message objects for a screen. Each post both
 * queues a message and records it in a MessageHolder as the latest one. A consumer can drain
 * messages with poll while a new view reads only the last one.
 */
package com.soldavel.android.soccerlivescores.viewmodel.messages;

import android.os.Message;

import java.util.ArrayDeque;

/** Carries the results of a screen's loads between its parts, in the order they were posted. */
public interface MessageBus {

    Queue getQueue();

    /** The posted messages, first in first out; the last one posted is also kept as current. */
    final class Queue {
        private final ArrayDeque<Message> messages = new ArrayDeque<>();
        private final MessageHolder current;

        public Queue(MessageHolder current) {
            this.current = current;
        }

        public synchronized void post(Message message) {
            // Both steps happen under the queue's lock, so the held message is the newest one
            // queued. It stays held even after poll takes it.
            messages.add(message);
            current.setMessage(message);
        }

        /** The oldest message not yet taken, or null. */
        public synchronized Message poll() {
            return messages.poll();
        }
    }
}
