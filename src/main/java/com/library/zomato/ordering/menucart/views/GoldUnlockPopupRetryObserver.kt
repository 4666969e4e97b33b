/*
 * Makes the same call as GoldUnlockPopupObserver, showing the fragment's gold unlock popup with
 * the given data.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.gold.data.GoldUnlockPopupData

internal class GoldUnlockPopupRetryObserver(
    private val fragment: MenuFragment
) : (GoldUnlockPopupData) -> Unit {
    override fun invoke(it: GoldUnlockPopupData) {
        fragment.showGoldUnlockPopup(it)
    }
}
