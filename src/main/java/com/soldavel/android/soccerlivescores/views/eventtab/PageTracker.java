/*
 * Forwards the match detail screen's lifecycle calls and page ids unchanged to PageLifecycle.
 * Every ordering rule, such as pausing the old page before resuming the new one, lives in that
 * base class.
 */
package com.soldavel.android.soccerlivescores.views.eventtab;

import com.soldavel.android.soccerlivescores.views.pager.PageLifecycle;

/**
 * The match detail screen's name for PageLifecycle: pages are registered by their logical page id
 * and the screen reports the page id on show, so only that page's timers and banners run.
 */
public class PageTracker extends PageLifecycle {

    public void register(int pageId, LifecycleListener page) {
        addPage(pageId, page);
    }

    public void setCurrentPage(int pageId) {
        selectPage(pageId);
    }

    public void onResume() {
        resume();
    }

    public void onPause() {
        pause();
    }

    public void onDestroy() {
        destroy();
    }
}
