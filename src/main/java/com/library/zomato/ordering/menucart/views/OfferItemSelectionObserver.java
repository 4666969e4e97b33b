/*
 * Lifecycle observer that ignores every changed value and only reads the
 * OfferItemSelectionSheetFragment companion.
 */
package com.library.zomato.ordering.menucart.views;

import androidx.lifecycle.Observer;

public final class OfferItemSelectionObserver implements Observer {
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        OfferItemSelectionSheetFragment.Companion companion = OfferItemSelectionSheetFragment.Companion;
    }
}
