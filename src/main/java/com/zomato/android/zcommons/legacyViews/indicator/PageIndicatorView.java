/*
 * Draws a row or column of plain View dots inside a LinearLayout, one dot per page: the dot at the
 * selected index gets the selected drawable and animator, and every other dot gets the unselected
 * ones. Each constructor calls init, which reads XML attributes (or fixed defaults when there are
 * none), turns sizes into pixels, inflates the animators and sets orientation and gravity.
 * updateIndicator then appends dots through addDot, which sizes each dot, sets its margins and
 * plays an animator on it. When the dynamic flag is set, updateIndicator first narrows the dot
 * width to fit the screen width minus this view's start and end margins.
 */
package com.zomato.android.zcommons.legacyViews.indicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.utils.ViewUtils2;

/**
 * Page indicator view made of dots. The view also supports animations.
 */
public class PageIndicatorView extends LinearLayout {

    /**
     * Pixel sizes that stay -1 until init replaces them with an attribute value or the 10dp
     * default.
     */
    public int spacing = -1;
    public int dotSize = -1;
    public int maxDotSize = -1;
    /**
     * Inflated in init; updateIndicator passes only selectedAnimator and unselectedAnimator to
     * addDot, and each of those is one Animator object shared by all the dots it animates.
     */
    public Animator animator;
    public Animator reverseAnimator;
    public Animator unselectedAnimator;
    public Animator selectedAnimator;
    public int selectedDrawable;
    public int unselectedDrawable;
    /**
     * When true, updateIndicator computes visibleDotCount, and addDot uses that as the dot width
     * in place of dotSize.
     */
    public boolean dynamic = false;
    public int visibleDotCount = -1;
    /**
     * Lower bound in pixels for the computed dot width, used only when maxDotSize is larger than
     * dotSize.
     */
    private final static int DEFAULT_MAX_TAG_SIZE = 10;
    public int selectedPosition = -1;

    /**
     * Every constructor ends in init, so sizes, drawables and animators are set before
     * updateIndicator can use them.
     */
    public PageIndicatorView(Context context) {
        super(context);
        init(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * The cast needs the parent to have given this view MarginLayoutParams; for example, a 1080 px
     * screen with 16 px start and end margins gives 1048.
     */
    private int getComputedScreenWidth() {
        //Compute the total screen width using margin dynamically
        int leftMargin = ((MarginLayoutParams) this.getLayoutParams()).getMarginStart();
        int rightMargin = ((MarginLayoutParams) this.getLayoutParams()).getMarginEnd();
        return ViewUtils2.getAppScreenWidth() - leftMargin - rightMargin;
    }

    /**
     * Add the new dot and animates it
     *
     * @param orientation   the orientation of the view
     * @param dotDrawable   the drawable of the dot
     * @param animator      the transition animator of the dot
     */
    public final void addDot(int orientation, int dotDrawable, Animator animator) {
        // Because one Animator is reused for every dot, ending it first puts the previous dot at
        // its end values before the animator is moved to the new dot.
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }

        View dot = new View(getContext());
        dot.setBackgroundResource(dotDrawable);
        // The width is visibleDotCount when dynamic and dotSize otherwise, and the height is
        // always maxDotSize.
        addView(dot, dynamic ? visibleDotCount : dotSize, maxDotSize);

        LayoutParams params = (LayoutParams) dot.getLayoutParams();
        // Spacing goes on both sides along the layout axis, so neighbouring dots end up 2 *
        // spacing apart.
        if (orientation == HORIZONTAL) {
            params.leftMargin = spacing;
            params.rightMargin = spacing;
        } else {
            params.topMargin = spacing;
            params.bottomMargin = spacing;
        }
        dot.setLayoutParams(params);

        animator.setTarget(dot);
        animator.start();
    }

    /**
     * Updates indicator with the selected dot
     *
     * @param count         number of dots to show
     * @param selectedItem  index of selected dot in that set
     */
    public final void updateIndicator(int count, int selectedItem) {
        int orientation = getOrientation();

        //Modify the size of the indicator view according to the screen width
        if (dynamic) {
            int screenWidth = getComputedScreenWidth();
            // Each dot takes dotSize + 2 * spacing; with width 1000, spacing 10 and dotSize 20,
            // this gives 1010 / 40 = 25 full-size dots that fit.
            int finalScreenWidth = screenWidth + spacing;
            int totalCount = finalScreenWidth / (dotSize + spacing * 2);
            // Full size is kept when all dots fit (count 10 < 25) or when not even one dot fits
            // (totalCount 0).
            if ((totalCount <= 0) || (count < totalCount)) {
                visibleDotCount = dotSize;
            } else {
                // Otherwise the width is shared equally: with count 30 this gives 1010 / 30 - 20 =
                // 13 px before the floor on the next line is applied.
                visibleDotCount = (finalScreenWidth / count) - (2 * spacing);
                // The floor is DEFAULT_MAX_TAG_SIZE when maxDotSize > dotSize and maxDotSize
                // otherwise, so with maxDotSize 20 equal to dotSize the 13 becomes 20.
                visibleDotCount = Math.max(maxDotSize > dotSize ? DEFAULT_MAX_TAG_SIZE : maxDotSize, visibleDotCount);
            }
        }

        // Appends count new dots in index order and leaves any existing child views in place.
        for (int i = 0; i < count; i++) {
            if (selectedItem == i) {
                addDot(orientation, selectedDrawable, selectedAnimator);
            } else {
                addDot(orientation, unselectedDrawable, unselectedAnimator);
            }
        }
    }

    /**
     * Set up attributes
     */
    public final void init(Context context, AttributeSet attrs) {
        int dotSizeDef;
        int maxDotSizeDef;
        int spacingDef;
        int animatorDefaultUnselectedDef;
        int animatorDefaultSelectedDef;
        int selectedDrawableDef;
        int unselectedDrawableDef;
        int indicatorOrientation;
        int indicatorGravity;
        boolean adjustable;

        // With no attributes, the -1 sizes are later replaced by the 10dp default, and the
        // unselected drawable falls back to the selected one.
        if (attrs == null) {
            dotSizeDef = -1;
            maxDotSizeDef = -1;
            spacingDef = -1;
            animatorDefaultSelectedDef = R.animator.scale_with_alpha;
            animatorDefaultUnselectedDef = 0;
            selectedDrawableDef = R.drawable.red_radius;
            unselectedDrawableDef = 0;
            indicatorOrientation = 0;
            indicatorGravity = Gravity.CENTER;
            adjustable = false;
        } else {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.application.zomato.R.styleable.PageIndicatorView);

            dotSizeDef = typedArray.getDimensionPixelSize(R.styleable.PageIndicatorView_pageindicatorview_dotSize, -1);
            maxDotSizeDef = typedArray.getDimensionPixelSize(R.styleable.PageIndicatorView_pageindicatorview_maxDotSize, -1);
            spacingDef = typedArray.getDimensionPixelSize(R.styleable.PageIndicatorView_pageindicatorview_spacing, -1);
            animatorDefaultSelectedDef = typedArray.getResourceId(R.styleable.PageIndicatorView_pageindicatorview_animatorSelected, R.animator.scale_with_alpha);
            animatorDefaultUnselectedDef = typedArray.getResourceId(R.styleable.PageIndicatorView_pageindicatorview_animatorUnselected, 0);
            selectedDrawableDef = typedArray.getResourceId(R.styleable.PageIndicatorView_pageindicatorview_selectedDrawable, R.drawable.red_radius);
            // An unset unselected drawable defaults to whatever the selected drawable resolved to.
            unselectedDrawableDef = typedArray.getResourceId(R.styleable.PageIndicatorView_pageindicatorview_unselectedDrawable, selectedDrawableDef);
            indicatorOrientation = typedArray.getInt(R.styleable.PageIndicatorView_pageindicatorview_orientation, -1);
            indicatorGravity = typedArray.getInt(R.styleable.PageIndicatorView_pageindicatorview_gravity, -1);
            adjustable = typedArray.getBoolean(R.styleable.PageIndicatorView_pageindicatorview_adjustable, false);

            typedArray.recycle();
        }

        // Converts 10dp to pixels and rounds to the nearest one; for example, density 2.625 gives
        // 26.25 + 0.5, which truncates to 26.
        int defaultSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()) + 0.5f);
        dotSize = dotSizeDef < 0 ? defaultSize : dotSizeDef;
        maxDotSize = maxDotSizeDef < 0 ? defaultSize : maxDotSizeDef;
        spacing = spacingDef < 0 ? defaultSize : spacingDef;
        dynamic = adjustable;
        animator = AnimatorInflater.loadAnimator(getContext(), animatorDefaultSelectedDef);
        selectedAnimator = AnimatorInflater.loadAnimator(getContext(), animatorDefaultSelectedDef);
        // A zero duration makes the selected dot jump straight to the animator's end values when
        // it starts.
        selectedAnimator.setDuration(0);

        //If there is no unselected animator defined, we will use the inverse of selected animator
        if (animatorDefaultUnselectedDef == 0) {
            reverseAnimator = AnimatorInflater.loadAnimator(getContext(), animatorDefaultSelectedDef);
            reverseAnimator.setInterpolator(new ReverseInterpolator());
        } else {
            reverseAnimator = AnimatorInflater.loadAnimator(getContext(), animatorDefaultUnselectedDef);
        }

        if (animatorDefaultUnselectedDef == 0) {
            unselectedAnimator = AnimatorInflater.loadAnimator(getContext(), animatorDefaultSelectedDef);
            unselectedAnimator.setInterpolator(new ReverseInterpolator());
        } else {
            unselectedAnimator = AnimatorInflater.loadAnimator(getContext(), animatorDefaultUnselectedDef);
        }
        // The unselected transition is also instant, just like the selected one.
        unselectedAnimator.setDuration(0);

        // A zero resource id falls back to red_radius for the selected dot and to the selected
        // drawable for unselected dots.
        selectedDrawable = selectedDrawableDef == 0 ? R.drawable.red_radius : selectedDrawableDef;
        unselectedDrawable = unselectedDrawableDef == 0 ? selectedDrawableDef : unselectedDrawableDef;

        // Only the value 1 means vertical, so 0, -1 (unset) and any other value give a horizontal
        // layout.
        setOrientation(indicatorOrientation != 1 ? HORIZONTAL : VERTICAL);
        // An unset gravity (-1) falls back to centering the dots.
        setGravity(indicatorGravity >= 0 ? indicatorGravity : Gravity.CENTER);
    }

    /**
     * Mirrors the animation's progress: input 0 maps to 1, 0.25 to 0.75, and 1 to 0.
     */
    public final class ReverseInterpolator implements Interpolator {
        @Override
        public final float getInterpolation(float value) {
            return Math.abs(1.0f - value);
        }
    }
}
