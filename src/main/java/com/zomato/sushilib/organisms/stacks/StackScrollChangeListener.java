/*
 * Forwards each scroll of a view to `StackLayoutCompanion.onScrollViewChanged` with the stored
 * stack and the scrolled view. The new and old offsets are not passed on.
 */
package com.zomato.sushilib.organisms.stacks;

import android.view.View;

public final class StackScrollChangeListener implements View.OnScrollChangeListener {
    public final StackLayout stack;

    public StackScrollChangeListener(StackLayout stackLayout) {
        this.stack = stackLayout;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        StackLayout.StackLayoutCompanion.onScrollViewChanged(this.stack, view);
    }
}
