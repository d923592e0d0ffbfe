/*
 * Callbacks through which a host forwards lifecycle events to a tab.
 */
package com.soldavel.android.soccerlivescores.views.eventtab;

public interface LifecycleListener {

    void onResume();

    void onPause();

    void onDestroy();

}
