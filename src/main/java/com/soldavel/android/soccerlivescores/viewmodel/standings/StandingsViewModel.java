/*
 * Keeps one MessageHolder alive as long as the view model, reachable through getChannel.
 */
package com.soldavel.android.soccerlivescores.viewmodel.standings;

import androidx.lifecycle.ViewModel;

import com.soldavel.android.soccerlivescores.viewmodel.messages.MessageHolder;

/**
 * Keeps a league's last loaded standings (the loader's result message) across the recreation of
 * its page, so the page can show them again without loading.
 */
public class StandingsViewModel extends ViewModel {
    /**
     * Final and created once, so every getChannel call returns the same holder.
     */
    private final MessageHolder channel = new MessageHolder();

    public MessageHolder getChannel() {
        return channel;
    }
}
