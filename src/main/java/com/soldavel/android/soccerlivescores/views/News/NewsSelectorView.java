/*
 * Three-tab selector bar. Each tab click goes through setState, which restyles all three tabs so
 * that only the chosen one looks active and then tells the OnTabSelectedListener which tab was
 * picked. setState can also be called directly with a tab id to change the selection from code.
 */
package com.soldavel.android.soccerlivescores.views.News;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;

public class NewsSelectorView extends LinearLayout {

    private TextView firstTab;
    private TextView secondTab;
    private TextView thirdTab;
    private OnTabSelectedListener listener = null;

    public NewsSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Runs from the constructor, so its final setState call selects the first tab while listener
     * is still null and no onFirstTabSelected callback fires. A listener set later hears only
     * subsequent clicks or setState calls, not this initial selection.
     */
    private void initViews(Context context) {
        inflate(context, R.layout.layout_news_category_selector, this);
        firstTab = (TextView) findViewById(R.id.firstTab);
        secondTab = (TextView) findViewById(R.id.secondTab);
        thirdTab = (TextView) findViewById(R.id.thirdTab);
        // initialize listeners
        firstTab.setOnClickListener(tabClickListener);
        secondTab.setOnClickListener(tabClickListener);
        thirdTab.setOnClickListener(tabClickListener);
        // select first tab
        setState(firstTab.getId());
    }

    private OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clicking the tab that is already active still calls setState, so the listener is
            // notified again for the same tab.
            setState(view.getId());
        }
    };

    /**
     * Public so that callers can restyle a tab themselves; this changes only its appearance and
     * neither updates the selection nor notifies the listener.
     */
    public void styleTab(TextView view, boolean active) {
        if (active) {
            view.setBackgroundResource(R.drawable.button_green);
            view.setTextColor(Color.WHITE);
        } else {
            view.setBackgroundResource(R.drawable.button_white);
            view.setTextColor(ThemeColors.accentColor);
        }
    }

    /**
     * Passing null turns callbacks off, since setState checks for null before each call.
     */
    public void setEventListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Any id other than the three tab ids changes no styling and fires no callback. Styling always
     * happens before notification, so the listener sees the new active tab already drawn.
     */
    public void setState(int layoutID) {
        if (layoutID == R.id.firstTab) {
            styleTab(firstTab, true);
            styleTab(secondTab, false);
            styleTab(thirdTab, false);

            if (listener != null) {
                listener.onFirstTabSelected();
            }
        } else if (layoutID == R.id.secondTab) {
            styleTab(firstTab, false);
            styleTab(secondTab, true);
            styleTab(thirdTab, false);

            if (listener != null) {
                listener.onSecondTabSelected();
            }
        } else if (layoutID == R.id.thirdTab) {
            styleTab(firstTab, false);
            styleTab(secondTab, false);
            styleTab(thirdTab, true);

            if (listener != null) {
                listener.onThirdTabSelected();
            }
        }
    }

    /**
     * For each setState call with a valid tab id, exactly one of these methods is invoked.
     */
    public interface OnTabSelectedListener {
        void onFirstTabSelected();

        void onSecondTabSelected();

        void onThirdTabSelected();
    }

}
