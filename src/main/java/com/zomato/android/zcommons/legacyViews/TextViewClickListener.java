/*
 * A click listener bound to one NitroTextView. A click reads that view's text and discards it, and
 * the constructor's text argument is not kept.
 */
package com.zomato.android.zcommons.legacyViews;

import android.view.View;

public final class TextViewClickListener implements View.OnClickListener {

    public final NitroTextView textView;

    public TextViewClickListener(NitroTextView textView, String text) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        textView.getText();
    }
}
