package com.soldavel.android.soccerlivescores.views.renlelin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A layer that slides in from the left over the screen (a side menu or an info panel). It starts
 * closed, off screen to the left. Subclasses put their rows into container (a scrolling column)
 * and may add a tab row on top with addTabs. An optional background view behind the layer fades in
 * while it is open and closes it when tapped; an optional menu icon drawable gets level 10000 while
 * the layer is open and 0 while it is closed.
 */
public class RenleLin extends FrameLayout {

    private static final long SLIDE_MS = 250;

    protected Context context;
    protected LayoutInflater inflater;
    protected ViewGroup container;

    private final LinearLayout tabRow;
    private boolean opened = false;
    private View backgroundView;
    private Drawable menuDrawable;

    public RenleLin(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tabRow = new LinearLayout(context);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        tabRow.setVisibility(GONE);
        column.addView(tabRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        ScrollView scroll = new ScrollView(context);
        scroll.setFillViewport(true);
        column.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(content, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));
        container = content;
    }

    /** Builds the tab row: one tab per item with icon and title, the item's id as the tab's tag. */
    protected void addTabs(ArrayList<TabItem> tabs, OnClickListener listener) {
        tabRow.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(8 * density);
        for (TabItem tab : tabs) {
            LinearLayout tabView = new LinearLayout(context);
            tabView.setOrientation(LinearLayout.VERTICAL);
            tabView.setGravity(Gravity.CENTER);
            tabView.setPadding(padding, padding, padding, padding);
            tabView.setTag(tab.id);
            tabView.setClickable(true);
            tabView.setOnClickListener(listener);
            if (tab.iconResId != 0) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(tab.iconResId);
                int size = Math.round(24 * density);
                tabView.addView(icon, new LinearLayout.LayoutParams(size, size));
            }
            TextView title = new TextView(context);
            title.setText(tab.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setGravity(Gravity.CENTER);
            title.setMaxLines(2);
            tabView.addView(title);
            tabRow.addView(tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            tab.attach(tabView);
        }
        tabRow.setVisibility(tabs.isEmpty() ? GONE : VISIBLE);
    }

    public boolean isOpened() {
        return opened;
    }

    public void openLayer(boolean animate) {
        opened = true;
        slide(0f, animate);
        if (backgroundView != null) {
            backgroundView.setVisibility(VISIBLE);
            fade(backgroundView, 1f, animate);
        }
        if (menuDrawable != null) {
            menuDrawable.setLevel(10000);
        }
    }

    public void closeLayer(boolean animate) {
        opened = false;
        slide(-closedOffset(), animate);
        if (backgroundView != null) {
            fade(backgroundView, 0f, animate);
        }
        if (menuDrawable != null) {
            menuDrawable.setLevel(0);
        }
    }

    /** The screen's menu icon, told about open (level 10000) and closed (level 0). */
    public void setMaterialMenuDrawable(Drawable drawable) {
        this.menuDrawable = drawable;
        if (drawable != null) {
            drawable.setLevel(opened ? 10000 : 0);
        }
    }

    /** The dimming view behind the layer; a tap on it closes the layer. */
    public void setBackgroundView(View view) {
        this.backgroundView = view;
        if (view == null) {
            return;
        }
        view.setAlpha(opened ? 1f : 0f);
        view.setVisibility(opened ? VISIBLE : GONE);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeLayer(true);
            }
        });
    }

    private float closedOffset() {
        int width = getWidth();
        return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
    }

    private void slide(float translation, boolean animate) {
        animate().cancel();
        if (animate && isLaidOut()) {
            animate().translationX(translation).setDuration(SLIDE_MS).start();
        } else {
            setTranslationX(translation);
        }
    }

    private static void fade(final View view, final float alpha, boolean animate) {
        view.animate().setListener(null).cancel();
        if (animate && view.isLaidOut()) {
            // The animator keeps its listener for later runs and calls it on a cancel, so the
            // cancel above drops it (a fade-out cut short hides nothing) and each run sets its own.
            view.animate().alpha(alpha).setDuration(SLIDE_MS).setListener(alpha != 0f ? null : new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(GONE);
                }
            }).start();
        } else {
            view.setAlpha(alpha);
            view.setVisibility(alpha == 0f ? GONE : VISIBLE);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!opened) {
            setTranslationX(-w);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!opened) {
            setTranslationX(-closedOffset());
        }
    }
}
