package com.zomato.ui.android.mvvm.viewmodel;

import androidx.viewpager.widget.ViewPager;

import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager;

public final  class PagerScrollRunnable implements Runnable {

    public final ViewPager pager;
    public final int offset;
    public final boolean smoothScroll;

    public PagerScrollRunnable(NoSwipeViewPager pager, int offset, boolean smoothScroll) {
        this.pager = pager;
        this.offset = offset;
        this.smoothScroll = smoothScroll;
    }

    @Override
    public final void run() {
        // Without an adapter nothing moves.
        if (pager.getAdapter() == null) return;

        // The offset is relative to the current page, e.g. current 2 with offset -1 targets 1.
        final int finalPos = pager.getCurrentItem() + offset;
        // Moves only when the target lies between 0 and the adapter's count, e.g. current 2 with
        // offset -3 gives -1 and is skipped.
        if(pager.getAdapter().getCount() > 0 && finalPos >= 0 && finalPos < pager.getAdapter().getCount()) {
            pager.setCurrentItem(finalPos, smoothScroll);
        }
    }
}
