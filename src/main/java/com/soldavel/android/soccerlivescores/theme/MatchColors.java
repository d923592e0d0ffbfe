/*
 * Aliases of AppColors' win and loss colours, fixed when the class is initialised.
 */
package com.soldavel.android.soccerlivescores.theme;

/** The colours of a past match's sides: the winner's and the loser's. */
public final class MatchColors {
    public static final int winnerColor = AppColors.winColor;
    public static final int loserColor = AppColors.lossColor;

    private MatchColors() {
    }
}
