/*
 * Listens for changes to the app bar's vertical offset, but the callback only reads the
 * DiningTabsFragment companion and does not use the layout or the offset.
 */
package com.application.zomato.tabbed.fragment;

import com.google.android.material.appbar.AppBarLayout;

public final class DiningTabsOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        DiningTabsFragment.Companion companion = DiningTabsFragment.Companion;
    }
}
