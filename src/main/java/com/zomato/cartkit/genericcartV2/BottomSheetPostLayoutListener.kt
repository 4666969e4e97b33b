/*
 * Once the list has laid out and the fragment's page type is "bottomSheet", this posts a
 * BottomSheetHeightUpdater for the fragment's root view so it runs later.
 */
package com.zomato.cartkit.genericcartV2

import androidx.recyclerview.widget.RecyclerView

class BottomSheetPostLayoutListener(private val fragment: GenericCartFragment) : Function1<RecyclerView, Unit> {
    override fun invoke(it: RecyclerView) {
        if (fragment.initModel?.pageType == "bottomSheet") {
            fragment.view?.let { view -> view.post(BottomSheetHeightUpdater(fragment, view)) }
        }
    }
}
