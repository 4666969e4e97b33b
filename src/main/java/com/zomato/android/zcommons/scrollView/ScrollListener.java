/*
 * Callback that receives the new scroll offsets, x horizontal and y vertical.
 */
package com.zomato.android.zcommons.scrollView;

public interface ScrollListener {
    void onScrolled(int x, int y);
}
