package com.zomato.ui.android.nitro.actionviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;

/**
 * A tappable action row ("Use current location", "Add an address", ...): one ZListItem filling
 * the view. The row shows touch feedback only while it has a listener to act on the tap.
 */
public class ZActionView extends FrameLayout {

    public final ZListItem listItem;

    public ZActionView(Context context) {
        this(context, null);
    }

    public ZActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        listItem = new ZListItem(context);
        // The row's own clicks go to this view's listener, so the inner row stays passive.
        listItem.setClickable(false);
        addView(listItem, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setzListItemData(ZListItemData zListItemData) {
        if (zListItemData != null) {
            listItem.setzListItemData(zListItemData);
        }
    }

    public void setTitleText(CharSequence titleText) {
        listItem.setTitleText(titleText);
    }

    /**
     * With feedback the row takes the inner row's ripple as its own pressed state; without it a
     * tap shows nothing.
     */
    public void setShowFeedback(boolean showFeedback) {
        setClickable(showFeedback);
        listItem.setDuplicateParentStateEnabled(showFeedback);
    }
}
