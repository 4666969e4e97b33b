/*
 * For each emitted gold unlock popup data, shows the popup on the fragment, passing the data
 * unchanged.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.gold.data.GoldUnlockPopupData

internal class GoldUnlockPopupObserver(
    private val fragment: MenuFragment
) : (GoldUnlockPopupData) -> Unit {
    override fun invoke(it: GoldUnlockPopupData) {
        fragment.showGoldUnlockPopup(it)
    }
}
