/*
 * A frame that holds one content view filling it, starting with an inflated blank placeholder.
 * Subclasses swap that child through setContent, and two plain flags hold in-progress and updated
 * states that callers set and read.
 */
package com.soldavel.android.soccerlivescores.views.eventtab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.soldavel.android.soccerlivescores.R;

public abstract class BaseItemView extends FrameLayout {

    protected ViewGroup container;
    protected LayoutInflater inflater;
    private boolean updated = false;
    private boolean inProgress = false;

    public BaseItemView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup, int nID, String description) {
        super(context);
        inflater = layoutInflater;
        container = viewGroup;
        this.setId(nID);
        setTag(R.id.viewTypeTag, description);
        // Inflated with attachToRoot false so that setContent can add it itself with match-parent
        // params; there is no previous view yet, so that tag starts as null.
        setContent(layoutInflater.inflate(R.layout.match_event_blank_layout, viewGroup, false), null);
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public boolean isUpdated() {
        return updated;
    }

    protected void setContent(View view, View previousView) {
        // The view being replaced is kept under viewObjectTag, so it stays reachable after
        // removeAllViews detaches it.
        setTag(R.id.viewObjectTag, previousView);
        removeAllViews();
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }
}
