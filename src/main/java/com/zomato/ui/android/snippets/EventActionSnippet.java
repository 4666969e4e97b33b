/*
 * Builds, in code, a horizontal, vertically centred row holding one share TextView whose click
 * listener callers set.
 */
package com.zomato.ui.android.snippets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.application.zomato.R;

/**
 * The action row under an event in the feed: a share button.
 */
public class EventActionSnippet extends LinearLayout {

    public final TextView shareButton;

    public EventActionSnippet(Context context) {
        this(context, null);
    }

    public EventActionSnippet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors both chain here, so the share button is created exactly once per
     * instance, whichever constructor inflation uses.
     */
    public EventActionSnippet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        shareButton = new TextView(context);
        shareButton.setText(R.string.share);
        addView(shareButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces any earlier listener; passing null removes it.
     */
    public void setShareClickListener(OnClickListener listener) {
        shareButton.setOnClickListener(listener);
    }
}
