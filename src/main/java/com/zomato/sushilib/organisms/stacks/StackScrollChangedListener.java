/*
 * Runs `StackLayoutCompanion.adjustOnParentScroll` on the stored stack whenever the view tree
 * reports a scroll. The callback carries no arguments, so only the stack is passed.
 */
package com.zomato.sushilib.organisms.stacks;

import android.view.ViewTreeObserver;

public final class StackScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final StackLayout stack;

    public StackScrollChangedListener(StackLayout stackLayout) {
        this.stack = stackLayout;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        StackLayout.StackLayoutCompanion.adjustOnParentScroll(this.stack);
    }
}
