package com.library.zomato.ordering.menucart.rv.viewholders;

import android.view.View;

/**
 * Click listener with no state and no visible effect.
 */
public final class SnippetClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only reads a static value; the click itself does nothing.
        int defaultValue = DiningHeaderViewHolder.defaultValue;
    }
}
