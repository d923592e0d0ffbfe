/*
 * A ViewPager whose pages are the rounds of a knockout bracket. With size 4 the pages map, by
 * position, to the oitavos, quartos, meias and final views, and with size 5 a dezasseis page comes
 * first. On each measure pass onMeasure registers every child, caching its view, its height and
 * the original paddings of its block layouts. It then sizes the pager to the page whose id equals
 * the current item and calls that round's set method. Each set method shows its own round, shifts
 * its blocks by contentPadding and resets neighbouring rounds from the cached values; page scrolls
 * use a reflected Scroller timed by scrollDuration.
 */
package com.example.gomakit.viewPager;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.example.gomakit.R;
import com.example.gomakit.helpers.AppInitializer;

import java.lang.reflect.Field;

/**
 * All bracket state lives in this one instance: the cached page views, their first non-zero
 * heights, the original paddings to restore, and the shared contentPadding values. The set methods
 * read and write these fields on each other's pages, so the whole bracket must sit in a single
 * pager.
 */
public class PlayoffsViewPager extends ViewPager  {

    /**
     * Heights of each round's page, kept at the first non-zero getHeight() reading. They stay 0
     * until that page has been laid out, and the set methods use a value above 0 as the condition
     * for restoring the following round's paddings.
     */
    private int dezasseisHeight;

    private int oitavosHeight;

    private int quartosHeight;

    private int meiasHeight;

    private int finalHeight;

    /**
     * First view registered for each round; later registrations never replace it. The set methods
     * reach into these to change pages other than the one they were passed. Each stays null until
     * its page is registered or set, and every cross-page step checks for null first.
     */
    View dezasseisView = null;

    View oitavosView  = null;

    View quartosView  = null;

    View meiasView  = null;

    View finalView  = null;

    /**
     * Left, top and bottom padding applied to the blocks of the round being shown. It is the sum
     * of the outer and block layout paddings of the first page: dezasseis when size is 5, oitavos
     * when size is 4. Until that page's set method has run, all three stay 0.
     */
    private int contentPaddingLeft;

    private int contentPaddingTop;

    private int contentPaddingBottom;

    /**
     * Original top and bottom paddings of the eight oitavos block layouts. They are cached by
     * registerOitavos before setOitavos overwrites them with contentPadding, and setDezasseis
     * writes them back when the bracket moves back to the earlier round.
     */
    private int oitavosBlockPaddingTop;

    private int oitavosBlockPaddingBottom;

    private int oitavosSecondPaddingTop;

    private int oitavosSecondPaddingBottom;

    private int oitavosThirdPaddingTop;

    private int oitavosThirdPaddingBottom;

    private int oitavosFourPaddingTop;

    private int oitavosFourPaddingBottom;

    private int oitavosFivePaddingTop;

    private int oitavosFivePaddingBottom;

    private int oitavosSixPaddingTop;

    private int oitavosSixPaddingBottom;

    private int oitavosSevenPaddingTop;

    private int oitavosSevenPaddingBottom;

    private int oitavosEighthPaddingTop;

    private int oitavosEighthPaddingBottom;

    /**
     * Original paddings of the four quartos block layouts. They are cached in registerQuartos,
     * overwritten by setQuartos, and restored by setOitavos once oitavosHeight is above 0.
     */
    private int quartosFirstPaddingTop;

    private int quartosFirstPaddingBottom;

    private int quartosSecondPaddingTop;

    private int quartosSecondPaddingBottom;

    private int quartosThirdPaddingTop;

    private int quartosThirdPaddingBottom;

    private int quartosFourthPaddingTop;

    private int quartosFourthPaddingBottom;

    /**
     * Original paddings of the two meias layouts. They are restored by setQuartos after setMeias
     * has replaced them with contentPadding.
     */
    private int meiasFirstPaddingTop;

    private int meiasFirstPaddingBottom;

    private int meiasSecondPaddingTop;

    private int meiasSecondPaddingBottom;

    /**
     * Original paddings of the final block. setMeias writes them back, and setFinal replaces them
     * with contentPadding.
     */
    private int finalBlockPaddingTop;

    private int finalBlockPaddingBottom;

    /**
     * Height of the quartos first arrow, read once in registerQuartos while it is still 0.
     */
    private int quartosArrowHeight;

    /**
     * Duration in milliseconds that ScrollerWithFixedDuration applies to every page scroll,
     * whatever duration ViewPager asks for.
     */
    private int scrollDuration;

    /**
     * Number of rounds, which selects the page-to-round mapping in onMeasure and the set methods.
     * Only 4 and 5 are handled. With any other value, including the initial 0, no page is
     * registered or set and only the height sizing happens.
     */
    private int size;

    /**
     * Every cached height and padding starts at 0, which the register methods treat as "not read
     * yet". Programmatic page changes default to 400 ms until a touch or setScrollDuration changes
     * that.
     */
    public PlayoffsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollDuration = 400;
        dezasseisHeight = 0;
        oitavosHeight = 0;
        quartosHeight = 0;
        meiasHeight = 0;
        finalHeight = 0;
        contentPaddingLeft = 0;
        contentPaddingTop = 0;
        contentPaddingBottom = 0;
        oitavosBlockPaddingTop = 0;
        oitavosBlockPaddingBottom = 0;
        oitavosSecondPaddingTop = 0;
        oitavosSecondPaddingBottom = 0;
        oitavosThirdPaddingTop = 0;
        oitavosThirdPaddingBottom = 0;
        oitavosFourPaddingTop = 0;
        oitavosFourPaddingBottom = 0;
        oitavosFivePaddingTop = 0;
        oitavosFivePaddingBottom = 0;
        oitavosSixPaddingTop = 0;
        oitavosSixPaddingBottom = 0;
        oitavosSevenPaddingTop = 0;
        oitavosSevenPaddingBottom = 0;
        oitavosEighthPaddingTop = 0;
        oitavosEighthPaddingBottom = 0;
        quartosFirstPaddingTop = 0;
        quartosFirstPaddingBottom = 0;
        quartosSecondPaddingTop = 0;
        quartosSecondPaddingBottom = 0;
        quartosThirdPaddingTop = 0;
        quartosThirdPaddingBottom = 0;
        quartosFourthPaddingTop = 0;
        quartosFourthPaddingBottom = 0;
        meiasFirstPaddingTop = 0;
        meiasFirstPaddingBottom = 0;
        meiasSecondPaddingTop = 0;
        meiasSecondPaddingBottom = 0;
        finalBlockPaddingTop = 0;
        finalBlockPaddingBottom = 0;
        quartosArrowHeight = 0;

        size = 0;

        AppInitializer.initialize();

        // Runs after super(context, attrs), so the ViewPager field it replaces already exists and
        // holds the stock scroller.
        installScroller();
    }

    // Replaces ViewPager's internal scroller so page changes use scrollDuration
    private void installScroller() {
        try {
            Class<?> viewpager = ViewPager.class;
            // Reflection swaps ViewPager's private field named "mScroller" for a scroller that honours
            // scrollDuration; if the field is absent or not a Scroller, the exception is only
            // printed and the stock scroller stays.
            Field scroller = viewpager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new ScrollerWithFixedDuration(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The new value applies from the next startScroll, because the scroller reads the field on
     * each call. Any later touch overwrites it with 150.
     */
    public void setScrollDuration(int duration){
        scrollDuration = duration;
    }

    /**
     * Only the first view is kept. The height is re-read on each call until the page has been laid
     * out and reports a non-zero value.
     */
    public void registerDezasseis(View view){
        if (dezasseisView == null) dezasseisView = view;
        if (dezasseisHeight==0) dezasseisHeight = view.getHeight();
    }

    /**
     * Caches the final block's untouched paddings so setMeias can put them back after setFinal has
     * shifted the block by contentPadding.
     */
    public void registerFinal(View view){
        if (finalView == null) finalView = view;
        if (finalHeight==0) finalHeight = view.getHeight();

        // The block is looked up inside this page only. If the layout lacks it, nothing is cached
        // and the padding fields stay 0.
        LinearLayout finalBlockLayout = view.findViewById(R.id.final_block_linear_layout);

        if (finalBlockLayout != null){
            // A zero field counts as unread, so it is read again on each call until a non-zero
            // value is seen. After that, later reads, taken once a set method has changed the
            // padding, leave the cached original alone.
            if (finalBlockPaddingTop == 0) finalBlockPaddingTop = finalBlockLayout.getPaddingTop();
            if (finalBlockPaddingBottom == 0) finalBlockPaddingBottom = finalBlockLayout.getPaddingBottom();
        }
    }

    /**
     * Caches the meias view, its height and the original paddings of both meias layouts, which
     * setQuartos restores. onMeasure calls this on every pass, so the guards make it cheap after
     * the first pass with real values.
     */
    public void registerMeias(View view){
        if (meiasView == null) meiasView = view;
        if (meiasHeight==0) meiasHeight = view.getHeight();

        LinearLayout meiasFirstLayout = view.findViewById(R.id.meias_first_linear_layout);

        if (meiasFirstLayout != null){
            if (meiasFirstPaddingTop == 0) meiasFirstPaddingTop = meiasFirstLayout.getPaddingTop();
            if (meiasFirstPaddingBottom == 0) meiasFirstPaddingBottom = meiasFirstLayout.getPaddingBottom();
        }

        LinearLayout meiasSecondLayout = view.findViewById(R.id.meias_second_linear_layout);

        if (meiasSecondLayout != null){
            if (meiasSecondPaddingTop == 0) meiasSecondPaddingTop = meiasSecondLayout.getPaddingTop();
            if (meiasSecondPaddingBottom == 0) meiasSecondPaddingBottom = meiasSecondLayout.getPaddingBottom();
        }
    }

    /**
     * Caches the oitavos page and the original paddings of its block layout and its seven content
     * layouts, which setDezasseis writes back. Each layout is optional, and a missing id skips
     * that pair.
     */
    public void registerOitavos(View view){
        if (oitavosView == null) oitavosView = view;
        if (oitavosHeight==0) oitavosHeight = view.getHeight();

        // The block layout's padding is one of the two terms in contentPadding when size is 4. It
        // is also one of the paddings setDezasseis restores when size is 5.
        LinearLayout oitavosBlockLayout = view.findViewById(R.id.oitavos_block_linear_layout);

        if (oitavosBlockLayout != null){
            if (oitavosBlockPaddingTop == 0) oitavosBlockPaddingTop = oitavosBlockLayout.getPaddingTop();
            if (oitavosBlockPaddingBottom == 0) oitavosBlockPaddingBottom = oitavosBlockLayout.getPaddingBottom();
        }

        LinearLayout oitavosSecondLayout = view.findViewById(R.id.oitavos_second_content_linear_layout);

        if (oitavosSecondLayout != null){
            if (oitavosSecondPaddingTop == 0) oitavosSecondPaddingTop = oitavosSecondLayout.getPaddingTop();
            if (oitavosSecondPaddingBottom == 0) oitavosSecondPaddingBottom = oitavosSecondLayout.getPaddingBottom();
        }

        LinearLayout oitavosThirdLayout = view.findViewById(R.id.oitavos_third_content_linear_layout);

        if (oitavosThirdLayout != null){
            if (oitavosThirdPaddingTop == 0) oitavosThirdPaddingTop = oitavosThirdLayout.getPaddingTop();
            if (oitavosThirdPaddingBottom == 0) oitavosThirdPaddingBottom = oitavosThirdLayout.getPaddingBottom();
        }

        LinearLayout oitavosFourLayout = view.findViewById(R.id.oitavos_four_content_linear_layout);

        if (oitavosFourLayout != null){
            if (oitavosFourPaddingTop == 0) oitavosFourPaddingTop = oitavosFourLayout.getPaddingTop();
            if (oitavosFourPaddingBottom == 0) oitavosFourPaddingBottom = oitavosFourLayout.getPaddingBottom();
        }

        LinearLayout oitavosFiveLayout = view.findViewById(R.id.oitavos_five_content_linear_layout);

        if (oitavosFiveLayout != null){
            if (oitavosFivePaddingTop == 0) oitavosFivePaddingTop = oitavosFiveLayout.getPaddingTop();
            if (oitavosFivePaddingBottom == 0) oitavosFivePaddingBottom = oitavosFiveLayout.getPaddingBottom();
        }

        LinearLayout oitavosSixLayout = view.findViewById(R.id.oitavos_six_content_linear_layout);

        if (oitavosSixLayout != null){
            if (oitavosSixPaddingTop == 0) oitavosSixPaddingTop = oitavosSixLayout.getPaddingTop();
            if (oitavosSixPaddingBottom == 0) oitavosSixPaddingBottom = oitavosSixLayout.getPaddingBottom();
        }

        LinearLayout oitavosSevenLayout = view.findViewById(R.id.oitavos_seven_content_linear_layout);

        if (oitavosSevenLayout != null){
            if (oitavosSevenPaddingTop == 0) oitavosSevenPaddingTop = oitavosSevenLayout.getPaddingTop();
            if (oitavosSevenPaddingBottom == 0) oitavosSevenPaddingBottom = oitavosSevenLayout.getPaddingBottom();
        }

        LinearLayout oitavosEighthLayout = view.findViewById(R.id.oitavos_eigth_content_linear_layout);

        if (oitavosEighthLayout != null){
            if (oitavosEighthPaddingTop == 0) oitavosEighthPaddingTop = oitavosEighthLayout.getPaddingTop();
            if (oitavosEighthPaddingBottom == 0) oitavosEighthPaddingBottom = oitavosEighthLayout.getPaddingBottom();
        }
    }

    /**
     * Caches the quartos page, its height and the paddings of its four block layouts, which
     * setOitavos restores. It also records the height of the page's first arrow.
     */
    public void registerQuartos(View view){
        if (quartosView == null) quartosView = view;
        if (quartosHeight==0) quartosHeight = view.getHeight();

        LinearLayout quartosOneLayout = view.findViewById(R.id.first_block_linear_layout);

        if (quartosOneLayout != null){
            if (quartosFirstPaddingTop == 0) quartosFirstPaddingTop = quartosOneLayout.getPaddingTop();
            if (quartosFirstPaddingBottom == 0) quartosFirstPaddingBottom = quartosOneLayout.getPaddingBottom();
        }

        LinearLayout quartosTwoLayout = view.findViewById(R.id.second_block_linear_layout);

        if (quartosTwoLayout != null){
            if (quartosSecondPaddingTop == 0) quartosSecondPaddingTop = quartosTwoLayout.getPaddingTop();
            if (quartosSecondPaddingBottom == 0) quartosSecondPaddingBottom = quartosTwoLayout.getPaddingBottom();
        }

        LinearLayout quartosThreeLayout = view.findViewById(R.id.third_block_linear_layout);

        if (quartosThreeLayout != null){
            if (quartosThirdPaddingTop == 0) quartosThirdPaddingTop = quartosThreeLayout.getPaddingTop();
            if (quartosThirdPaddingBottom == 0) quartosThirdPaddingBottom = quartosThreeLayout.getPaddingBottom();
        }

        LinearLayout quartosFourLayout = view.findViewById(R.id.fourth_block_linear_layout);

        if (quartosFourLayout != null){
            if (quartosFourthPaddingTop == 0) quartosFourthPaddingTop = quartosFourLayout.getPaddingTop();
            if (quartosFourthPaddingBottom == 0) quartosFourthPaddingBottom = quartosFourLayout.getPaddingBottom();
        }

        // The arrow is searched in quartosView, the first registered quartos page, which is this
        // view unless an earlier one was kept.
        ImageView quartosArrowView = quartosView.findViewById(R.id.first_arrow_image_view);

        if (quartosArrowHeight == 0) quartosArrowHeight = quartosArrowView.getHeight();
    }

    /**
     * Reports the round count last given to setSize, 0 if never set.
     */
    public int getSize() {
        return size;
    }

    /**
     * Any touch, even one ViewPager does not intercept, makes later page scrolls use 150 ms
     * instead of the current scrollDuration.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        scrollDuration = 150;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ViewPager adds its pages in its own measure: the first one runs before any page is here
        if (getChildCount() == 0) super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Registration runs on every measure pass, so the caches fill as soon as pages have real
        // sizes; the guards inside each register method stop later passes from overwriting them.
        // Child index i is taken as the round's position, e.g. with size 5 child 2 is registered
        // as quartos.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (this.size == 4){
                if (i==0) this.registerOitavos(child);
                if (i==1) this.registerQuartos(child);
                if (i==2) this.registerMeias(child);
                if (i==3) this.registerFinal(child);
            }
            else if (this.size == 5){
                if (i==0) this.registerDezasseis(child);
                if (i==1) this.registerOitavos(child);
                if (i==2) this.registerQuartos(child);
                if (i==3) this.registerMeias(child);
                if (i==4) this.registerFinal(child);
            }

        }

        // Each page is measured with the pager's width spec and an UNSPECIFIED height, so
        // getMeasuredHeight gives its natural content height whether or not it is the current
        // page.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();

            // The current page is found by comparing the child's view id with the current item
            // index. Only a page whose id equals its position can drive the pager's height. If
            // none matches, heightMeasureSpec is left as the parent gave it.
            if (child.getId() == this.getCurrentItem()) {
                // Fixes the pager's height to the current page. For example, if the page at
                // position 1 measures 820 px, the final super.onMeasure gets EXACTLY 820 and the
                // pager is that tall.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);

                // The current round's set method runs on every measure pass in which its page is
                // found, not only on page changes. Its fades and arrow animations are therefore
                // started again on each such pass.
                if (this.size == 4){
                    if (this.getCurrentItem() == 0) this.setOitavos(child);
                    if (this.getCurrentItem() == 1) this.setQuartos(child);
                    if (this.getCurrentItem() == 2) this.setMeias(child);
                    if (this.getCurrentItem() == 3) this.setFinal(child);
                }
                else if (this.size == 5){
                    if (this.getCurrentItem() == 0) this.setDezasseis(child);
                    if (this.getCurrentItem() == 1) this.setOitavos(child);
                    if (this.getCurrentItem() == 2) this.setQuartos(child);
                    if (this.getCurrentItem() == 3) this.setMeias(child);
                    if (this.getCurrentItem() == 4) this.setFinal(child);
                }

            }

        }

        // Always called at the end, so the pager measures itself, and ViewPager measures its pages
        // again, with the possibly replaced height spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Same rule as onInterceptTouchEvent: a swipe handled by the pager also shortens later scrolls
     * to 150 ms.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scrollDuration = 150;
        return super.onTouchEvent(ev);
    }

    /**
     * Shows the dezasseis round. It fades its content in, computes contentPadding from its own
     * layouts when size is 5, resets the oitavos page to its cached paddings with collapsed
     * arrows, grows its own eight arrows, and makes the oitavos content visible. setFinal calls
     * this with the cached dezasseis view.
     */
    public void setDezasseis(View mView) {
        if (dezasseisView == null) dezasseisView = mView;
        if (dezasseisHeight == 0) dezasseisHeight = mView.getHeight();

        // beginDelayedTransition must come before the visibility change: it records the current
        // state, and the Fade then animates the change made afterwards. The target limits the fade
        // to the view with this id.
        Transition mTransition = new Fade();
        mTransition.setDuration(600);
        mTransition.addTarget(R.id.dezasseis);
        TransitionManager.beginDelayedTransition((ViewGroup)mView, mTransition);
        LinearLayout ll = mView.findViewById(R.id.dezasseis);
        if (ll != null){
            ll.setVisibility(View.VISIBLE);
        }

        // With five rounds this is the first page, so its outer plus block paddings become the
        // shared contentPadding. For example, outer left 16 and block left 8 give
        // contentPaddingLeft 24. The later set methods apply that value to their own blocks.
        if (this.size == 5){
            LinearLayout ll2 = mView.findViewById(R.id.dezasseis_linear_layout);
            LinearLayout ll3 = mView.findViewById(R.id.dezasseis_block_linear_layout);

            contentPaddingLeft = ll2.getPaddingLeft() + ll3.getPaddingLeft();
            contentPaddingTop = ll2.getPaddingTop() + ll3.getPaddingTop();
            contentPaddingBottom = ll2.getPaddingBottom() + ll3.getPaddingBottom();
        }


        // Writing the cached oitavos paddings back is skipped until this page has reported a
        // non-zero height. Before layout, only the fades and arrow growth below take effect.
        if (oitavosView != null && dezasseisHeight > 0){

            LinearLayout ll3 = oitavosView.findViewById(R.id.oitavos_block_linear_layout);
            if (ll3 != null) {
                // Each block gets its own ChangeBounds transition, started before setPadding, so
                // the padding change animates instead of jumping. Left and right are set to 0
                // rather than to a cached value.
                TransitionManager.beginDelayedTransition(ll3, new TransitionSet().addTransition(new ChangeBounds()));
                ll3.setPadding(0, oitavosBlockPaddingTop, 0, oitavosBlockPaddingBottom);
            }

            LinearLayout ll4 = oitavosView.findViewById(R.id.oitavos_second_content_linear_layout);
            if (ll4 != null) {
                TransitionManager.beginDelayedTransition(ll4, new TransitionSet().addTransition(new ChangeBounds()));
                ll4.setPadding(0, oitavosSecondPaddingTop, 0, oitavosSecondPaddingBottom);
            }

            LinearLayout ll5 = oitavosView.findViewById(R.id.oitavos_third_content_linear_layout);
            if (ll5 != null) {
                TransitionManager.beginDelayedTransition(ll5, new TransitionSet().addTransition(new ChangeBounds()));
                ll5.setPadding(0, oitavosThirdPaddingTop, 0, oitavosThirdPaddingBottom);
            }

            LinearLayout ll6 = oitavosView.findViewById(R.id.oitavos_four_content_linear_layout);
            if (ll6 != null) {
                TransitionManager.beginDelayedTransition(ll6, new TransitionSet().addTransition(new ChangeBounds()));
                ll6.setPadding(0, oitavosFourPaddingTop, 0, oitavosFourPaddingBottom);
            }

            LinearLayout ll7 = oitavosView.findViewById(R.id.oitavos_five_content_linear_layout);
            if (ll7 != null) {
                TransitionManager.beginDelayedTransition(ll7, new TransitionSet().addTransition(new ChangeBounds()));
                ll7.setPadding(0, oitavosFivePaddingTop, 0, oitavosFivePaddingBottom);
            }

            LinearLayout ll8 = oitavosView.findViewById(R.id.oitavos_six_content_linear_layout);
            if (ll8 != null) {
                TransitionManager.beginDelayedTransition(ll8, new TransitionSet().addTransition(new ChangeBounds()));
                ll8.setPadding(0, oitavosSixPaddingTop, 0, oitavosSixPaddingBottom);
            }

            LinearLayout ll9 = oitavosView.findViewById(R.id.oitavos_seven_content_linear_layout);
            if (ll9 != null) {
                TransitionManager.beginDelayedTransition(ll9, new TransitionSet().addTransition(new ChangeBounds()));
                ll9.setPadding(0, oitavosSevenPaddingTop, 0, oitavosSevenPaddingBottom);
            }

            LinearLayout ll10 = oitavosView.findViewById(R.id.oitavos_eigth_content_linear_layout);
            if (ll10 != null) {
                TransitionManager.beginDelayedTransition(ll10, new TransitionSet().addTransition(new ChangeBounds()));
                ll10.setPadding(0, oitavosEighthPaddingTop, 0, oitavosEighthPaddingBottom);
            }

            ImageView oitavosArrowOneView = oitavosView.findViewById(R.id.first_arrow_image_view);
            if (oitavosArrowOneView != null){
                // Animating scaleY to 0 over 400 ms flattens the oitavos arrow vertically without
                // changing its layout size. setOitavos later scales it back to 1.
                ObjectAnimator animatorOne = ObjectAnimator.ofFloat(oitavosArrowOneView, "scaleY", 0f);
                animatorOne.setDuration(400);


                AnimatorSet animatorSet = new AnimatorSet();

                animatorSet.play(animatorOne);
                animatorSet.start();
            }

            ImageView oitavosArrowTwoView = oitavosView.findViewById(R.id.second_arrow_image_view);
            if (oitavosArrowTwoView != null){
                ObjectAnimator animatorTwo = ObjectAnimator.ofFloat(oitavosArrowTwoView, "scaleY", 0f);
                animatorTwo.setDuration(400);

                AnimatorSet animatorSet = new AnimatorSet();

                animatorSet.play(animatorTwo);
                animatorSet.start();
            }

            ImageView oitavosArrowThreeView = oitavosView.findViewById(R.id.third_arrow_image_view);
            if (oitavosArrowThreeView != null){
                ObjectAnimator animatorThree = ObjectAnimator.ofFloat(oitavosArrowThreeView, "scaleY", 0f);
                animatorThree.setDuration(400);


                AnimatorSet animatorSet = new AnimatorSet();

                animatorSet.play(animatorThree);
                animatorSet.start();
            }

            ImageView oitavosArrowFourView = oitavosView.findViewById(R.id.fourth_arrow_image_view);
            if (oitavosArrowFourView != null){
                ObjectAnimator animatorFour = ObjectAnimator.ofFloat(oitavosArrowFourView, "scaleY", 0f);
                animatorFour.setDuration(400);

                AnimatorSet animatorSet = new AnimatorSet();

                animatorSet.play(animatorFour);
                animatorSet.start();
            }
        }


        // The dezasseis arrows scale back to full height over 400 ms. Each of the eight ids is
        // optional, and a missing one is skipped.
        ImageView dezasseisArrowOneView = mView.findViewById(R.id.first_arrow_image_view);
        if (dezasseisArrowOneView != null){
            ObjectAnimator animatorOne = ObjectAnimator.ofFloat(dezasseisArrowOneView, "scaleY", 1f);
            animatorOne.setDuration(400);

            AnimatorSet animatorSet = new AnimatorSet();

            animatorSet.play(animatorOne);
            animatorSet.start();
        }

        ImageView dezasseisArrowTwoView = mView.findViewById(R.id.second_arrow_image_view);
        if (dezasseisArrowTwoView != null){
            ObjectAnimator animatorTwo = ObjectAnimator.ofFloat(dezasseisArrowTwoView, "scaleY", 1f);
            animatorTwo.setDuration(400);

            AnimatorSet animatorSet = new AnimatorSet();

            animatorSet.play(animatorTwo);
            animatorSet.start();
        }

        ImageView dezasseisArrowThreeView = mView.findViewById(R.id.third_arrow_image_view);
        if (dezasseisArrowThreeView != null){
            ObjectAnimator animatorThree = ObjectAnimator.ofFloat(dezasseisArrowThreeView, "scaleY", 1f);
            animatorThree.setDuration(400);


            AnimatorSet animatorSet = new AnimatorSet();

            animatorSet.play(animatorThree);
            animatorSet.start();
        }

        ImageView dezasseisArrowFourView = mView.findViewById(R.id.fourth_arrow_image_view);
        if (dezasseisArrowFourView != null){
            ObjectAnimator animatorFour = ObjectAnimator.ofFloat(dezasseisArrowFourView, "scaleY", 1f);
            animatorFour.setDuration(400);

            AnimatorSet animatorSet = new AnimatorSet();

            animatorSet.play(animatorFour);
            animatorSet.start();
        }

        ImageView dezasseisArrowFiveView = mView.findViewById(R.id.five_arrow_image_view);
        if (dezasseisArrowFiveView != null){
            ObjectAnimator animatorFive = ObjectAnimator.ofFloat(dezasseisArrowFiveView, "scaleY", 1f);
            animatorFive.setDuration(400);

            AnimatorSet animatorSet = new AnimatorSet();

            animatorSet.play(animatorFive);
            animatorSet.start();
        }

        ImageView dezasseisArrowSixView = mView.findViewById(R.id.six_arrow_image_view);
        if (dezasseisArrowSixView != null){
            ObjectAnimator animatorSix = ObjectAnimator.ofFloat(dezasseisArrowSixView, "scaleY", 1f);
            animatorSix.setDuration(400);

            AnimatorSet animatorSet = new AnimatorSet();

            animatorSet.play(animatorSix);
            animatorSet.start();
        }

        ImageView dezasseisArrowSevenView = mView.findViewById(R.id.seven_arrow_image_view);
        if (dezasseisArrowSevenView != null){
            ObjectAnimator animatorSeven = ObjectAnimator.ofFloat(dezasseisArrowSevenView, "scaleY", 1f);
            animatorSeven.setDuration(400);

            AnimatorSet animatorSet = new AnimatorSet();

            animatorSet.play(animatorSeven);
            animatorSet.start();
        }

        ImageView dezasseisArrowEigthView = mView.findViewById(R.id.eigth_arrow_image_view);
        if (dezasseisArrowEigthView != null){
            ObjectAnimator animatorEigth = ObjectAnimator.ofFloat(dezasseisArrowEigthView, "scaleY", 1f);
            animatorEigth.setDuration(400);

            AnimatorSet animatorSet = new AnimatorSet();

            animatorSet.play(animatorEigth);
            animatorSet.start();
        }

        // Makes the next round's content visible with a 600 ms fade. The oitavos page is therefore
        // already filled in when it is swiped into view.
        if (oitavosView != null){
            Transition mTransition3 = new Fade();
            mTransition3.setDuration(600);
            mTransition3.addTarget(R.id.oitavos);
            TransitionManager.beginDelayedTransition((ViewGroup)oitavosView, mTransition3);
            LinearLayout oitavos = oitavosView.findViewById(R.id.oitavos);

            if (oitavos != null){
                oitavos.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Shows the final round. It first replays the set method of every earlier round and fades that
     * round's content out, then shifts the final block by contentPadding and shows the cup.
     * Because the replayed methods also change the final page, the steps at the end must stay
     * after those calls to win.
     */
    public void setFinal(View mView) {

        if (finalView == null) finalView = mView;
        if (finalHeight == 0) finalHeight = mView.getHeight();

        // Same fade-before-change order as the other rounds: 600 ms on the view with id finall.
        Transition mTransition = new Fade();
        mTransition.setDuration(600);
        mTransition.addTarget(R.id.finall);
        TransitionManager.beginDelayedTransition((ViewGroup)mView, mTransition);
        LinearLayout ll = mView.findViewById(R.id.finall);
        if (ll != null){
            ll.setVisibility(View.VISIBLE);
        }

        // Only a five-round bracket has a dezasseis page. Replaying setDezasseis first recomputes
        // contentPadding from that page before the later rounds use it.
        if (this.size == 5){
            if (dezasseisView != null){
                this.setDezasseis(dezasseisView);

                // Hiding uses a 200 ms fade, shorter than the 600 ms used to show content, so
                // earlier rounds clear quickly. INVISIBLE keeps each page's layout size.
                Transition mTransition3 = new Fade();
                mTransition3.setDuration(200);
                mTransition3.addTarget(R.id.dezasseis);
                TransitionManager.beginDelayedTransition((ViewGroup)dezasseisView, mTransition3);
                LinearLayout dezasseis = dezasseisView.findViewById(R.id.dezasseis);

                if (dezasseis != null){
                    dezasseis.setVisibility(View.INVISIBLE);
                }
            }
        }

        // setOitavos makes the oitavos content VISIBLE, so the INVISIBLE fade must follow the
        // call, or the replay would leave it showing.
        if (oitavosView != null){
            this.setOitavos(oitavosView);

            Transition mTransition3 = new Fade();
            mTransition3.setDuration(200);
            mTransition3.addTarget(R.id.oitavos);
            TransitionManager.beginDelayedTransition((ViewGroup)oitavosView, mTransition3);
            LinearLayout oitavos = oitavosView.findViewById(R.id.oitavos);

            if (oitavos != null){
                oitavos.setVisibility(View.INVISIBLE);
            }
        }


        if (quartosView != null){
            this.setQuartos(quartosView);

            Transition mTransition3 = new Fade();
            mTransition3.setDuration(200);
            mTransition3.addTarget(R.id.quartos);
            TransitionManager.beginDelayedTransition((ViewGroup)quartosView, mTransition3);
            LinearLayout quartos = quartosView.findViewById(R.id.quartos);
            if (quartos != null){
                quartos.setVisibility(View.INVISIBLE);
            }
        }


        // setMeias restores the final block's cached paddings and hides the cup. The padding and
        // cup steps at the end of this method undo that.
        if (meiasView != null){
            this.setMeias(meiasView);

            Transition mTransition3 = new Fade();
            mTransition3.setDuration(200);
            mTransition3.addTarget(R.id.meias);
            TransitionManager.beginDelayedTransition((ViewGroup)meiasView, mTransition3);
            LinearLayout meias = meiasView.findViewById(R.id.meias);
            if (meias != null){
                meias.setVisibility(View.INVISIBLE);
            }
        }


        // Fills the final block padding cache only if registerFinal has not already done so.
        LinearLayout finalBlockView = mView.findViewById(R.id.final_block_linear_layout);
        if (finalBlockView != null){
            if (finalBlockPaddingTop == 0) finalBlockPaddingTop = finalBlockView.getPaddingTop();
            if (finalBlockPaddingBottom == 0) finalBlockPaddingBottom = finalBlockView.getPaddingBottom();
        }

        // setMeias has just grown its arrow to full height. Collapsing it again here, after that
        // call, leaves the meias arrow flat while the final round is shown.
        if (meiasView != null){
            ImageView oneArrow = meiasView.findViewById(R.id.first_arrow_image_view);
            if (oneArrow != null){

                ObjectAnimator animator = ObjectAnimator.ofFloat(oneArrow, "scaleY", 0f);
                animator.setDuration(400);

                AnimatorSet animatorSet = new AnimatorSet();

                animatorSet.play(animator);
                animatorSet.start();
            }
        }

        // Shifts the final block by the shared contentPadding with an animated bounds change.
        // Right padding is set to 0.
        LinearLayout ll3 = mView.findViewById(R.id.final_block_linear_layout);
        if (ll3 != null) {
            TransitionManager.beginDelayedTransition(ll3, new TransitionSet().addTransition(new ChangeBounds()));
            ll3.setPadding(this.contentPaddingLeft, this.contentPaddingTop, 0, this.contentPaddingBottom);
        }

        // Shown last because the setMeias replay above sets this layout to GONE.
        LinearLayout cupLayout = mView.findViewById(R.id.cup_linear_layout);
        cupLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the meias round. It collapses the quartos arrows, replays setOitavos and setQuartos
     * and fades their content out, and shows the final content. It then grows its own arrow,
     * shifts its layouts by contentPadding, and resets the final page. The own-page steps come
     * after the replays because setQuartos resets this page to its cached paddings and collapses
     * its arrow.
     */
    public void setMeias(View mView) {

        if (meiasView == null) meiasView = mView;
        if (meiasHeight == 0) meiasHeight = mView.getHeight();

        Transition mTransition = new Fade();
        mTransition.setDuration(600);
        mTransition.addTarget(R.id.meias);
        TransitionManager.beginDelayedTransition((ViewGroup)mView, mTransition);
        // This local LinearLayout has the same name as the meiasView field and hides it for the
        // rest of the method. The page view has to be reached through mView or this.meiasView.
        LinearLayout meiasView = mView.findViewById(R.id.meias);
        if (meiasView != null){
            meiasView.setVisibility(View.VISIBLE);
        }

        if (quartosView != null){
            ImageView quartosOneArrowView = quartosView.findViewById(R.id.first_arrow_image_view);
            if (quartosOneArrowView != null){
                ObjectAnimator animator = ObjectAnimator.ofFloat(quartosOneArrowView, "scaleY", 0f);
                animator.setDuration(400);

                AnimatorSet animatorSet = new AnimatorSet();

                animatorSet.play(animator);
                animatorSet.start();
            }

            ImageView quartosTwoArrowView = quartosView.findViewById(R.id.second_arrow_image_view);
            if (quartosTwoArrowView != null){
                ObjectAnimator animatorTwo = ObjectAnimator.ofFloat(quartosTwoArrowView, "scaleY", 0f);
                animatorTwo.setDuration(400);

                AnimatorSet animatorSet = new AnimatorSet();

                animatorSet.play(animatorTwo);
                animatorSet.start();
            }
        }

        // setOitavos makes the quartos content visible and restores its paddings. The setQuartos
        // call and the hiding below then run after it.
        if (oitavosView != null){
            this.setOitavos(oitavosView);

            Transition mTransition3 = new Fade();
            mTransition3.setDuration(200);
            mTransition3.addTarget(R.id.oitavos);
            TransitionManager.beginDelayedTransition((ViewGroup)oitavosView, mTransition3);
            LinearLayout oitavos = oitavosView.findViewById(R.id.oitavos);

            if (oitavos != null){
                oitavos.setVisibility(View.INVISIBLE);
            }
        }

        // setQuartos collapses the oitavos arrows, hides oitavos, shows meias and restores this
        // page's cached paddings. The last two are overridden by the steps that follow.
        if (quartosView != null){
            this.setQuartos(quartosView);

            Transition mTransition3 = new Fade();
            mTransition3.setDuration(200);
            mTransition3.addTarget(R.id.quartos);
            TransitionManager.beginDelayedTransition((ViewGroup)quartosView, mTransition3);
            LinearLayout quartos = quartosView.findViewById(R.id.quartos);
            if (quartos != null){
                quartos.setVisibility(View.INVISIBLE);
            }
        }

        // The final round's content fades in over 600 ms, so it is ready when the next page is
        // swiped in.
        if (finalView != null){
            Transition mTransition3 = new Fade();
            mTransition3.setDuration(600);
            mTransition3.addTarget(R.id.finall);
            TransitionManager.beginDelayedTransition((ViewGroup)finalView, mTransition3);
            LinearLayout ll = finalView.findViewById(R.id.finall);
            if (ll != null){
                ll.setVisibility(View.VISIBLE);
            }
        }

        // Grows the single meias arrow back to full height after setQuartos collapsed it.
        ImageView meiasArrowOneView = mView.findViewById(R.id.first_arrow_image_view);

        if (meiasArrowOneView != null){
            ObjectAnimator animator = ObjectAnimator.ofFloat(meiasArrowOneView, "scaleY", 1f);
            animator.setDuration(400);


            AnimatorSet animatorSet = new AnimatorSet();

            animatorSet.play(animator);
            animatorSet.start();
        }


        // Both meias layouts take the shared contentPadding, replacing the cached paddings
        // setQuartos just wrote back.
        LinearLayout ll3 = mView.findViewById(R.id.meias_first_linear_layout);
        if (ll3 != null) {
            TransitionManager.beginDelayedTransition(ll3, new TransitionSet().addTransition(new ChangeBounds()));
            ll3.setPadding(this.contentPaddingLeft, this.contentPaddingTop, 0, this.contentPaddingBottom);
        }

        LinearLayout ll4 = mView.findViewById(R.id.meias_second_linear_layout);
        if (ll4 != null) {
            TransitionManager.beginDelayedTransition(ll4, new TransitionSet().addTransition(new ChangeBounds()));
            ll4.setPadding(this.contentPaddingLeft, this.contentPaddingTop, 0, this.contentPaddingBottom);
        }


        // Resets the final page only once this page has a non-zero height: the block returns to
        // its cached paddings and the cup is removed.
        if (finalView != null && this.meiasHeight > 0){
            LinearLayout ll = finalView.findViewById(R.id.final_block_linear_layout);
            if (ll != null) {
                TransitionManager.beginDelayedTransition(ll, new TransitionSet().addTransition(new ChangeBounds()));
                ll.setPadding(0, this.finalBlockPaddingTop, 0, this.finalBlockPaddingBottom);
            }

            LinearLayout cupLayout = finalView.findViewById(R.id.cup_linear_layout);
            // GONE, unlike INVISIBLE, also frees the cup's space, so the final block's height can
            // change with it.
            cupLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the oitavos round. With four rounds it also supplies contentPadding. With five it
     * hides the dezasseis round, collapses its arrows and shifts its own eight blocks by
     * contentPadding. In both cases it grows its own four arrows, resets the quartos page and
     * fades quartos content in.
     */
    public void setOitavos(View mView) {

        if (oitavosHeight == 0) oitavosHeight = mView.getHeight();
        if (oitavosView == null) oitavosView = mView;



        Transition mTransition = new Fade();
        mTransition.setDuration(600);
        mTransition.addTarget(R.id.oitavos);
        TransitionManager.beginDelayedTransition((ViewGroup)mView, mTransition);
        LinearLayout ll = mView.findViewById(R.id.oitavos);
        if (ll != null){
            ll.setVisibility(View.VISIBLE);
        }

        // With four rounds this page is first, so contentPadding comes from its own outer and
        // block layouts, and its blocks are not shifted.
        if (this.size == 4){
            LinearLayout ll2 = mView.findViewById(R.id.oitavos_linear_layout);
            LinearLayout ll3 = mView.findViewById(R.id.oitavos_block_linear_layout);

            contentPaddingLeft = ll2.getPaddingLeft() + ll3.getPaddingLeft();
            contentPaddingTop = ll2.getPaddingTop() + ll3.getPaddingTop();
            contentPaddingBottom = ll2.getPaddingBottom() + ll3.getPaddingBottom();
        }
        else if (this.size == 5){

            if (dezasseisView != null){
                // Fades the dezasseis content out over 200 ms before its arrows are collapsed.
                Transition mTransition3 = new Fade();
                mTransition3.setDuration(200);
                mTransition3.addTarget(R.id.dezasseis);
                TransitionManager.beginDelayedTransition((ViewGroup)dezasseisView, mTransition3);
                LinearLayout dezasseis = dezasseisView.findViewById(R.id.dezasseis);

                if (dezasseis != null){
                    dezasseis.setVisibility(View.INVISIBLE);
                }

                ImageView oneArrow = dezasseisView.findViewById(R.id.first_arrow_image_view);
                if (oneArrow != null){

                    ObjectAnimator animator = ObjectAnimator.ofFloat(oneArrow, "scaleY", 0f);
                    animator.setDuration(400);


                    AnimatorSet animatorSet = new AnimatorSet();

                    animatorSet.play(animator);
                    animatorSet.start();
                }

                ImageView twoArrow = dezasseisView.findViewById(R.id.second_arrow_image_view);
                if (twoArrow != null){

                    ObjectAnimator animator = ObjectAnimator.ofFloat(twoArrow, "scaleY", 0f);
                    animator.setDuration(400);


                    AnimatorSet animatorSet = new AnimatorSet();

                    animatorSet.play(animator);
                    animatorSet.start();
                }

                ImageView threeArrow = dezasseisView.findViewById(R.id.third_arrow_image_view);
                if (threeArrow != null){

                    ObjectAnimator animator = ObjectAnimator.ofFloat(threeArrow, "scaleY", 0f);
                    animator.setDuration(400);


                    AnimatorSet animatorSet = new AnimatorSet();

                    animatorSet.play(animator);
                    animatorSet.start();
                }

                ImageView fourArrow = dezasseisView.findViewById(R.id.fourth_arrow_image_view);
                if (fourArrow != null){

                    ObjectAnimator animator = ObjectAnimator.ofFloat(fourArrow, "scaleY", 0f);
                    animator.setDuration(400);


                    AnimatorSet animatorSet = new AnimatorSet();

                    animatorSet.play(animator);
                    animatorSet.start();
                }

                ImageView fiveArrow = dezasseisView.findViewById(R.id.five_arrow_image_view);
                if (fiveArrow != null){

                    ObjectAnimator animator = ObjectAnimator.ofFloat(fiveArrow, "scaleY", 0f);
                    animator.setDuration(400);


                    AnimatorSet animatorSet = new AnimatorSet();

                    animatorSet.play(animator);
                    animatorSet.start();
                }

                ImageView sixArrow = dezasseisView.findViewById(R.id.six_arrow_image_view);
                if (sixArrow != null){

                    ObjectAnimator animator = ObjectAnimator.ofFloat(sixArrow, "scaleY", 0f);
                    animator.setDuration(400);


                    AnimatorSet animatorSet = new AnimatorSet();

                    animatorSet.play(animator);
                    animatorSet.start();
                }

                ImageView sevenArrow = dezasseisView.findViewById(R.id.seven_arrow_image_view);
                if (sevenArrow != null){

                    ObjectAnimator animator = ObjectAnimator.ofFloat(sevenArrow, "scaleY", 0f);
                    animator.setDuration(400);


                    AnimatorSet animatorSet = new AnimatorSet();

                    animatorSet.play(animator);
                    animatorSet.start();
                }

                ImageView eigthArrow = dezasseisView.findViewById(R.id.eigth_arrow_image_view);
                if (eigthArrow != null){

                    ObjectAnimator animator = ObjectAnimator.ofFloat(eigthArrow, "scaleY", 0f);
                    animator.setDuration(400);


                    AnimatorSet animatorSet = new AnimatorSet();

                    animatorSet.play(animator);
                    animatorSet.start();
                }
            }

            // Each of the eight layouts, if present, is moved to the shared contentPadding with an
            // animated bounds change. setDezasseis later restores them from the cached oitavos
            // paddings.
            LinearLayout ll3 = mView.findViewById(R.id.oitavos_block_linear_layout);
            if (ll3 != null) {
                TransitionManager.beginDelayedTransition(ll3, new TransitionSet().addTransition(new ChangeBounds()));
                ll3.setPadding(this.contentPaddingLeft, this.contentPaddingTop, 0, this.contentPaddingBottom);
            }

            LinearLayout ll4 = mView.findViewById(R.id.oitavos_second_content_linear_layout);
            if (ll4 != null) {
                TransitionManager.beginDelayedTransition(ll4, new TransitionSet().addTransition(new ChangeBounds()));
                ll4.setPadding(this.contentPaddingLeft, this.contentPaddingTop, 0, this.contentPaddingBottom);
            }

            LinearLayout ll5 = mView.findViewById(R.id.oitavos_third_content_linear_layout);
            if (ll5 != null) {
                TransitionManager.beginDelayedTransition(ll5, new TransitionSet().addTransition(new ChangeBounds()));
                ll5.setPadding(this.contentPaddingLeft, this.contentPaddingTop, 0, this.contentPaddingBottom);
            }

            LinearLayout ll6 = mView.findViewById(R.id.oitavos_four_content_linear_layout);
            if (ll6 != null) {
                TransitionManager.beginDelayedTransition(ll6, new TransitionSet().addTransition(new ChangeBounds()));
                ll6.setPadding(this.contentPaddingLeft, this.contentPaddingTop, 0, this.contentPaddingBottom);
            }

            LinearLayout ll7 = mView.findViewById(R.id.oitavos_five_content_linear_layout);
            if (ll7 != null) {
                TransitionManager.beginDelayedTransition(ll7, new TransitionSet().addTransition(new ChangeBounds()));
                ll7.setPadding(this.contentPaddingLeft, this.contentPaddingTop, 0, this.contentPaddingBottom);
            }

            LinearLayout ll8 = mView.findViewById(R.id.oitavos_six_content_linear_layout);
            if (ll8 != null) {
                TransitionManager.beginDelayedTransition(ll8, new TransitionSet().addTransition(new ChangeBounds()));
                ll8.setPadding(this.contentPaddingLeft, this.contentPaddingTop, 0, this.contentPaddingBottom);
            }

            LinearLayout ll9 = mView.findViewById(R.id.oitavos_seven_content_linear_layout);
            if (ll9 != null) {
                TransitionManager.beginDelayedTransition(ll9, new TransitionSet().addTransition(new ChangeBounds()));
                ll9.setPadding(this.contentPaddingLeft, this.contentPaddingTop, 0, this.contentPaddingBottom);
            }

            LinearLayout ll10 = mView.findViewById(R.id.oitavos_eigth_content_linear_layout);
            if (ll10 != null) {
                TransitionManager.beginDelayedTransition(ll10, new TransitionSet().addTransition(new ChangeBounds()));
                ll10.setPadding(this.contentPaddingLeft, this.contentPaddingTop, 0, this.contentPaddingBottom);
            }

        }

        // The four oitavos arrows scale back to full height. They are the ones setDezasseis,
        // setQuartos and setMeias collapse.
        ImageView oitavosArrowOneView = mView.findViewById(R.id.first_arrow_image_view);
        if (oitavosArrowOneView != null){
            ObjectAnimator animatorOne = ObjectAnimator.ofFloat(oitavosArrowOneView, "scaleY", 1f);
            animatorOne.setDuration(400);

            AnimatorSet animatorSet = new AnimatorSet();

            animatorSet.play(animatorOne);
            animatorSet.start();
        }

        ImageView oitavosArrowTwoView = mView.findViewById(R.id.second_arrow_image_view);
        if (oitavosArrowTwoView != null){
            ObjectAnimator animatorTwo = ObjectAnimator.ofFloat(oitavosArrowTwoView, "scaleY", 1f);
            animatorTwo.setDuration(400);

            AnimatorSet animatorSet = new AnimatorSet();

            animatorSet.play(animatorTwo);
            animatorSet.start();
        }

        ImageView oitavosArrowThreeView = mView.findViewById(R.id.third_arrow_image_view);
        if (oitavosArrowThreeView != null){
            ObjectAnimator animatorThree = ObjectAnimator.ofFloat(oitavosArrowThreeView, "scaleY", 1f);
            animatorThree.setDuration(400);


            AnimatorSet animatorSet = new AnimatorSet();

            animatorSet.play(animatorThree);
            animatorSet.start();
        }

        ImageView oitavosArrowFourView = mView.findViewById(R.id.fourth_arrow_image_view);
        if (oitavosArrowFourView != null){
            ObjectAnimator animatorFour = ObjectAnimator.ofFloat(oitavosArrowFourView, "scaleY", 1f);
            animatorFour.setDuration(400);

            AnimatorSet animatorSet = new AnimatorSet();

            animatorSet.play(animatorFour);
            animatorSet.start();
        }

        // Restoring the quartos page to its cached paddings and collapsing its two arrows waits
        // until this page has reported a non-zero height.
        if (quartosView != null && this.oitavosHeight > 0){
            // The four quartos block layouts are looked up together. Each one is null-checked
            // separately before its padding is restored.
            LinearLayout quartosOneLinearLayout = quartosView.findViewById(R.id.first_block_linear_layout);
            LinearLayout quartosTwoLinearLayout = quartosView.findViewById(R.id.second_block_linear_layout);
            LinearLayout quartosThreeLinearLayout = quartosView.findViewById(R.id.third_block_linear_layout);
            LinearLayout quartosFourLinearLayout = quartosView.findViewById(R.id.fourth_block_linear_layout);

            if (quartosOneLinearLayout != null) {
                TransitionManager.beginDelayedTransition(quartosOneLinearLayout, new TransitionSet().addTransition(new ChangeBounds()));
                quartosOneLinearLayout.setPadding(0, this.quartosFirstPaddingTop, 0, this.quartosFirstPaddingBottom);
            }

            if (quartosTwoLinearLayout != null) {
                TransitionManager.beginDelayedTransition(quartosTwoLinearLayout, new TransitionSet().addTransition(new ChangeBounds()));
                quartosTwoLinearLayout.setPadding(0, this.quartosSecondPaddingTop, 0, this.quartosSecondPaddingBottom);
            }

            if (quartosThreeLinearLayout != null) {
                TransitionManager.beginDelayedTransition(quartosThreeLinearLayout, new TransitionSet().addTransition(new ChangeBounds()));
                quartosThreeLinearLayout.setPadding(0, this.quartosThirdPaddingTop, 0, this.quartosThirdPaddingBottom);
            }

            if (quartosFourLinearLayout != null) {
                TransitionManager.beginDelayedTransition(quartosFourLinearLayout, new TransitionSet().addTransition(new ChangeBounds()));
                quartosFourLinearLayout.setPadding(0, this.quartosFourthPaddingTop, 0, this.quartosFourthPaddingBottom);
            }

            ImageView quartosOneArrowView = quartosView.findViewById(R.id.first_arrow_image_view);
            if (quartosOneArrowView != null){
                ObjectAnimator animator = ObjectAnimator.ofFloat(quartosOneArrowView, "scaleY", 0f);
                animator.setDuration(400);


                AnimatorSet animatorSet = new AnimatorSet();

                animatorSet.play(animator);
                animatorSet.start();
            }

            ImageView quartosTwoArrowView = quartosView.findViewById(R.id.second_arrow_image_view);
            if (quartosTwoArrowView != null){
                ObjectAnimator animatorTwo = ObjectAnimator.ofFloat(quartosTwoArrowView, "scaleY", 0f);
                animatorTwo.setDuration(400);

                AnimatorSet animatorSet = new AnimatorSet();

                animatorSet.play(animatorTwo);
                animatorSet.start();
            }
        }

        // The quartos content is shown whenever that page is known, even before the height
        // condition above is met.
        if (quartosView != null){
            Transition mTransitionOne = new Fade();
            mTransitionOne.setDuration(600);
            mTransitionOne.addTarget(R.id.quartos);
            TransitionManager.beginDelayedTransition((ViewGroup)quartosView, mTransitionOne);
            LinearLayout quartos = quartosView.findViewById(R.id.quartos);

            if (quartos != null){
                quartos.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the quartos round. It collapses the oitavos arrows, grows its own two arrows, shifts
     * its four blocks by contentPadding and resets the meias page. It then fades oitavos out and
     * meias in.
     */
    public void setQuartos(View mView) {

        if (quartosView == null) quartosView = mView;
        if (quartosHeight == 0) quartosHeight = mView.getHeight();

        Transition mTransition = new Fade();
        mTransition.setDuration(600);
        mTransition.addTarget(R.id.quartos);
        // The fade and lookup use the cached quartosView rather than mView. If an earlier quartos
        // view was kept, that earlier view is the one changed here.
        TransitionManager.beginDelayedTransition((ViewGroup) quartosView, mTransition);
        LinearLayout quartos = quartosView.findViewById(R.id.quartos);
        if (quartos != null) {
            quartos.setVisibility(View.VISIBLE);
            // Logs at error level whether the quartos layout was found in the cached view.
            Log.e("eee", " eddff kdckfooods");
        } else Log.e("eee", " eooods");

        // Collapses the four oitavos arrows that setOitavos grew, each over 400 ms.
        if (oitavosView != null) {
            ImageView oneArrow = oitavosView.findViewById(R.id.first_arrow_image_view);
            if (oneArrow != null) {

                ObjectAnimator animator = ObjectAnimator.ofFloat(oneArrow, "scaleY", 0f);
                animator.setDuration(400);


                AnimatorSet animatorSet = new AnimatorSet();

                animatorSet.play(animator);
                animatorSet.start();
            }

            ImageView twoArrow = oitavosView.findViewById(R.id.second_arrow_image_view);
            if (twoArrow != null) {

                ObjectAnimator animator = ObjectAnimator.ofFloat(twoArrow, "scaleY", 0f);
                animator.setDuration(400);


                AnimatorSet animatorSet = new AnimatorSet();

                animatorSet.play(animator);
                animatorSet.start();
            }

            ImageView threeArrow = oitavosView.findViewById(R.id.third_arrow_image_view);
            if (threeArrow != null) {

                ObjectAnimator animator = ObjectAnimator.ofFloat(threeArrow, "scaleY", 0f);
                animator.setDuration(400);


                AnimatorSet animatorSet = new AnimatorSet();

                animatorSet.play(animator);
                animatorSet.start();
            }

            ImageView fourArrow = oitavosView.findViewById(R.id.fourth_arrow_image_view);
            if (fourArrow != null) {

                ObjectAnimator animator = ObjectAnimator.ofFloat(fourArrow, "scaleY", 0f);
                animator.setDuration(400);


                AnimatorSet animatorSet = new AnimatorSet();

                animatorSet.play(animator);
                animatorSet.start();
            }
        }


        // Only two quartos arrows are grown here, the two that setOitavos and setMeias collapse.
        ImageView oneArrowView = mView.findViewById(R.id.first_arrow_image_view);
        if (oneArrowView != null){
            ObjectAnimator animator = ObjectAnimator.ofFloat(oneArrowView, "scaleY", 1f);
            animator.setDuration(400);

            AnimatorSet animatorSet = new AnimatorSet();

            animatorSet.play(animator);
            animatorSet.start();
        }

        ImageView twoArrowView = mView.findViewById(R.id.second_arrow_image_view);
        if (twoArrowView != null){
            ObjectAnimator animator = ObjectAnimator.ofFloat(twoArrowView, "scaleY", 1f);
            animator.setDuration(400);


            AnimatorSet animatorSet = new AnimatorSet();

            animatorSet.play(animator);
            animatorSet.start();
        }

        // The four blocks move to the shared contentPadding. setOitavos writes the cached quartos
        // paddings back when the bracket returns to that round.
        LinearLayout ll3 = mView.findViewById(R.id.first_block_linear_layout);
        if (ll3 != null) {
            TransitionManager.beginDelayedTransition(ll3, new TransitionSet().addTransition(new ChangeBounds()));
            ll3.setPadding(this.contentPaddingLeft, this.contentPaddingTop, 0, this.contentPaddingBottom);
        }

        LinearLayout ll4 = mView.findViewById(R.id.second_block_linear_layout);
        if (ll4 != null) {
            TransitionManager.beginDelayedTransition(ll4, new TransitionSet().addTransition(new ChangeBounds()));
            ll4.setPadding(this.contentPaddingLeft, this.contentPaddingTop, 0, this.contentPaddingBottom);
        }

        LinearLayout ll5 = mView.findViewById(R.id.third_block_linear_layout);
        if (ll5 != null) {
            TransitionManager.beginDelayedTransition(ll5, new TransitionSet().addTransition(new ChangeBounds()));
            ll5.setPadding(this.contentPaddingLeft, this.contentPaddingTop, 0, this.contentPaddingBottom);
        }


        LinearLayout ll6 = mView.findViewById(R.id.fourth_block_linear_layout);
        if (ll6 != null) {
            TransitionManager.beginDelayedTransition(ll6, new TransitionSet().addTransition(new ChangeBounds()));
            ll6.setPadding(this.contentPaddingLeft, this.contentPaddingTop, 0, this.contentPaddingBottom);
        }

        // Resetting the meias page and collapsing its arrow waits until this page has reported a
        // non-zero height.
        if (meiasView != null && this.quartosHeight > 0){

            LinearLayout meiasOneView = meiasView.findViewById(R.id.meias_first_linear_layout);

            LinearLayout meiasTwoView = meiasView.findViewById(R.id.meias_second_linear_layout);

            if (meiasOneView != null){
                TransitionManager.beginDelayedTransition(meiasOneView, new TransitionSet().addTransition(new ChangeBounds()));
                meiasOneView.setPadding(0, this.meiasFirstPaddingTop, 0, this.meiasFirstPaddingBottom);
            }

            if (meiasTwoView != null){
                TransitionManager.beginDelayedTransition(meiasTwoView, new TransitionSet().addTransition(new ChangeBounds()));
                meiasTwoView.setPadding(0, this.meiasSecondPaddingTop, 0, this.meiasSecondPaddingBottom);
            }


            ImageView meiasOneArrowView = meiasView.findViewById(R.id.first_arrow_image_view);
            if (meiasOneArrowView != null){
                ObjectAnimator animator = ObjectAnimator.ofFloat(meiasOneArrowView, "scaleY", 0f);
                animator.setDuration(400);

                AnimatorSet animatorSet = new AnimatorSet();

                animatorSet.play(animator);
                animatorSet.start();
            }
        }

        // The previous round fades out over 200 ms and the next round, below, fades in over 600
        // ms.
        if (oitavosView != null){
            Transition mTransition3 = new Fade();
            mTransition3.setDuration(200);
            mTransition3.addTarget(R.id.oitavos);
            TransitionManager.beginDelayedTransition((ViewGroup)oitavosView, mTransition3);
            LinearLayout oitavos = oitavosView.findViewById(R.id.oitavos);

            if (oitavos != null){
                oitavos.setVisibility(View.INVISIBLE);
            }
        }

        if (meiasView != null){
            Transition mTransition2 = new Fade();
            mTransition2.setDuration(600);
            mTransition2.addTarget(R.id.meias);
            TransitionManager.beginDelayedTransition((ViewGroup)meiasView, mTransition2);
            LinearLayout meias = meiasView.findViewById(R.id.meias);

            if (meias != null){
                meias.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Must be 4 or 5, and set before measuring, for onMeasure to map pages to rounds. It does not
     * re-run registration or the set methods by itself.
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * An inner, non-static class, so each call reads the enclosing pager's current scrollDuration.
     * Changes from setScrollDuration or a touch apply to the next scroll without replacing the
     * scroller.
     */
    public class ScrollerWithFixedDuration extends Scroller {

        public ScrollerWithFixedDuration(Context context) {
            // DecelerateInterpolator makes each page scroll start fast and ease out toward the
            // target page.
            super(context, new DecelerateInterpolator());
        }

        /**
         * Only the distance and start point from ViewPager are kept. For example, a request for a
         * 600 ms scroll runs for 400 ms by default, or 150 ms after any touch.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore the requested duration, use scrollDuration instead
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }
    }
}
