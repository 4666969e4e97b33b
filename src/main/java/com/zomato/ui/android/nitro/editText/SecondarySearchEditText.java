package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The search field of list screens (countries, restaurants, places): a ZEditTextFinal that the
 * screen can clear in one call.
 */
public class SecondarySearchEditText extends ZEditTextFinal {

    public SecondarySearchEditText(Context context) {
        super(context);
    }

    public SecondarySearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondarySearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empties the field; the text watcher hears the change like any other edit.
     */
    public void clearText() {
        setText("");
    }

    /** Created by the first setLoaderVisible(true). */
    public android.widget.ProgressBar loader;

    /**
     * Shows a small progress loader under the field while a search runs.
     */
    public void setLoaderVisible(boolean visible) {
        if (loader == null) {
            if (!visible) return;
            loader = new android.widget.ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
            addView(loader, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        loader.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * In search mode the keyboard's action key is Search; otherwise it is Done.
     */
    public void setSearchMode(boolean searchMode) {
        binding.editText.setImeOptions(searchMode ? android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH : android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
    }
}
