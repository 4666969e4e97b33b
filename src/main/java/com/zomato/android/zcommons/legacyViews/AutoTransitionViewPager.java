/*
 * ViewPager subclass carrying two public flags, paging on and auto-scrolling off by default; both
 * constructors only forward to ViewPager.
 */
package com.zomato.android.zcommons.legacyViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class AutoTransitionViewPager extends ViewPager {
    public boolean pagingEnabled = true;
    public boolean autoScrolling = false;

    public AutoTransitionViewPager(@NonNull Context context) {
        super(context);
    }

    public AutoTransitionViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
