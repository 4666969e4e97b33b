package com.zomato.ui.android.nitro.snippets.restaurant.data;

import android.view.View;

/**
 * Click listener for a snippet button that has no action: the click is consumed and ignored.
 */
public final class EmptyPrimaryListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
