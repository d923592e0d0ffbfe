/*
 * Tracks which pager position is selected and whether the host is resumed, and keeps at most one
 * registered page resumed. That page is the one at the selected position, and it runs only while
 * resumed is true. Every method keeps this rule, pausing a page before another takes its place.
 */
package com.soldavel.android.soccerlivescores.views.pager;

import android.util.SparseArray;

import com.soldavel.android.soccerlivescores.views.eventtab.LifecycleListener;

/**
 * Passes the host screen's resume, pause and destroy on to the pages of a pager. Only the page on
 * screen runs: selecting another page pauses the old one and resumes the new one, and while the
 * host is paused no page is resumed.
 */
public class PageLifecycle {

    private final SparseArray<LifecycleListener> pages = new SparseArray<>();
    /** The pager shows its first page until told otherwise. */
    private int selectedPage = 0;
    private boolean resumed = false;

    /** Registers the page shown at position; a page added for the selected position starts running. */
    public void addPage(int position, LifecycleListener page) {
        LifecycleListener old = pages.get(position);
        // Registering the same page again does nothing, so it gets no spurious pause and resume.
        if (old == page) {
            return;
        }
        if (old != null && resumed && position == selectedPage) {
            old.onPause();
        }
        pages.put(position, page);
        if (page != null && resumed && position == selectedPage) {
            page.onResume();
        }
    }

    public void selectPage(int position) {
        if (position == selectedPage) {
            return;
        }
        // The previous page is looked up before selectedPage changes; after the change the old
        // position would be lost.
        LifecycleListener previous = pages.get(selectedPage);
        selectedPage = position;
        // While the host is paused only the selection is recorded; a later resume starts the newly
        // selected page.
        if (resumed) {
            if (previous != null) {
                previous.onPause();
            }
            LifecycleListener current = pages.get(position);
            if (current != null) {
                current.onResume();
            }
        }
    }

    public void resume() {
        if (resumed) {
            return;
        }
        resumed = true;
        LifecycleListener current = pages.get(selectedPage);
        if (current != null) {
            current.onResume();
        }
    }

    public void pause() {
        if (!resumed) {
            return;
        }
        resumed = false;
        LifecycleListener current = pages.get(selectedPage);
        if (current != null) {
            current.onPause();
        }
    }

    /** Pauses the running page, destroys every page and forgets them. */
    public void destroy() {
        // Pausing first means the running page always gets onPause before onDestroy; pages that
        // were never resumed get onDestroy alone.
        pause();
        for (int i = 0; i < pages.size(); i++) {
            LifecycleListener page = pages.valueAt(i);
            if (page != null) {
                page.onDestroy();
            }
        }
        pages.clear();
        selectedPage = 0;
    }
}
