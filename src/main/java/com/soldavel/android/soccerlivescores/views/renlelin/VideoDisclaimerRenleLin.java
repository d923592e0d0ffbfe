/*
 * A layout that wraps an inflated disclaimer panel and slides its content view down out of sight,
 * or back into place, with a translationY animation toggled by taps on the panel. On the first
 * layout pass it collapses the content at once and only then installs the click listener, so the
 * panel starts collapsed. hide and show share the shown flag and slideDistance: hide records the
 * content height as the distance slid, and show animates back over that distance only when it is
 * positive.
 */
package com.soldavel.android.soccerlivescores.views.renlelin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.soldavel.android.soccerlivescores.R;

public class VideoDisclaimerRenleLin extends RelativeLayout
{
    private RelativeLayout disclaimerView;
    private final View contentView;
    /**
     * -1 means no layout pass has run yet, and onLayout uses it to collapse once; hide stores the
     * content height here, and a configuration change resets it to 0 so the next show only resets
     * the translation without animating.
     */
    private int slideDistance = -1;

    /**
     * Starts true so that the first hide(0) from onLayout passes its guard.
     */
    private boolean shown = true;

    public VideoDisclaimerRenleLin(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        disclaimerView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.videodisclaimer_renlelin, this, false);
        contentView = disclaimerView.findViewById(R.id.content);
        addView(disclaimerView);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        slideDistance = 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        // Runs only once: hide replaces -1 with the content height (0 if the content has no height
        // yet) and clears shown.
        if (slideDistance == -1 && shown)
        {
            hide(0);
            disclaimerView.setOnClickListener(clickListener);
        }
    }

    protected void hide(int duration)
    {
        if (!shown) return;

        // The assignment inside the call records the distance at the moment hide starts; with
        // content 120 px high the view slides from 0 to 120, then at the end the content goes GONE
        // and the translation returns to 0 so the collapsed layout is not left offset.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", 0, slideDistance = contentView.getHeight());
        animator.setDuration(duration);
        animator.start();

        animator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);

                contentView.setVisibility(View.GONE);
                setTranslationY(0);
            }
        });

        // Flipped as soon as the animation starts, not at its end, so a tap during the slide
        // already calls show.
        shown = !shown;
    }

    protected void show()
    {
        if (shown) return;

        contentView.setVisibility(View.VISIBLE);

        // slideDistance is 0 after a configuration change or when the content had no height at
        // hide time; the view then just snaps back.
        if (slideDistance > 0)
        {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", slideDistance, 0);
            animator.setDuration(400);
            animator.start();
        }
        else
        {
            setTranslationY(0);
        }

        shown = !shown;
    }

    private OnClickListener clickListener = new OnClickListener()
    {
        @Override
        public void onClick(final View v)
        {
            if (shown) hide(400);
            else show();
        }
    };
}
