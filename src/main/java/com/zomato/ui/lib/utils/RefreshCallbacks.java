/*
 * Callback contract for a refresh starting, a refresh finishing and a view being clicked.
 */
package com.zomato.ui.lib.utils;

import android.view.View;

public interface RefreshCallbacks {
    public void onRefreshStarted();
    public void onRefreshFinished();
    public void onViewClicked(View view);
}
