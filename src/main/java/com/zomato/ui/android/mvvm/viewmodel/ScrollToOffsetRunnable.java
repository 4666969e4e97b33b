package com.zomato.ui.android.mvvm.viewmodel;

import androidx.viewpager.widget.ViewPager;

/**
 * Moves a pager by offset pages from its current page when run (e.g. current 2 with offset -1
 * shows page 1). A target outside the adapter's pages, or a pager without an adapter, is ignored.
 */
public final class ScrollToOffsetRunnable implements Runnable {

    public final ViewPager pager;
    public final int offset;
    public final boolean smoothScroll;

    public ScrollToOffsetRunnable(ViewPager pager, int offset, boolean smoothScroll) {
        this.pager = pager;
        this.offset = offset;
        this.smoothScroll = smoothScroll;
    }

    @Override
    public final void run() {
        if (pager.getAdapter() == null) {
            return;
        }
        int target = pager.getCurrentItem() + offset;
        if (target >= 0 && target < pager.getAdapter().getCount()) {
            pager.setCurrentItem(target, smoothScroll);
        }
    }
}
