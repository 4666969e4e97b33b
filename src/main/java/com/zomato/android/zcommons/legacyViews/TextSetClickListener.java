/*
 * A click listener that writes one fixed text into a given NitroTextView on every click, whichever
 * view was clicked.
 */
package com.zomato.android.zcommons.legacyViews;

import android.view.View;

public final class TextSetClickListener implements View.OnClickListener {

    public final NitroTextView textView;
    public final CharSequence text;

    public TextSetClickListener(NitroTextView textView, CharSequence text) {
        this.textView = textView;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        this.textView.setText(this.text);
    }
}
