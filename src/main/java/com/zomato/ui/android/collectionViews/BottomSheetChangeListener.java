/*
 * Callback reporting, with no arguments, that a bottom sheet changed.
 */
package com.zomato.ui.android.collectionViews;

public interface BottomSheetChangeListener {
    void onSheetChanged();
}
