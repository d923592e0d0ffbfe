/*
 * Hands a view the MessageHolder holding its screen's latest result.
 */
package com.soldavel.android.soccerlivescores.viewmodel.messages;

/** Gives views the last result posted for their screen. */
public interface MessageSource {
    MessageHolder getCurrent();
}
