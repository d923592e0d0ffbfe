/*
 * Empties a fragment back stack with one inclusive pop.
 */
package com.soldavel.android.soccerlivescores.utils;

import androidx.fragment.app.FragmentManager;

/** Back stack helpers. */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    /** Pops every screen off the back stack, so the next screen becomes the base one. */
    public static void clearBackStack(FragmentManager fragmentManager) {
        // Popping after state is saved would throw, so the call does nothing then. A null manager
        // or an empty stack is also left alone.
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
