/*
 * A ScrollView that reports each scroll-position change to one optional ScrollListener, passing
 * the new horizontal and vertical offsets.
 */
package com.zomato.android.zcommons.scrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    public ScrollListener scrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Final, so subclasses cannot bypass the forwarding; the old offsets are dropped, and nothing
     * is called while no listener is set.
     */
    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if(scrollListener != null){
            scrollListener.onScrolled(l, t);
        }
    }

    public void setOnScrollChangedCallback(final ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
