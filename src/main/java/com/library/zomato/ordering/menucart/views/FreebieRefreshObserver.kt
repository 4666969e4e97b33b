/*
 * On every emitted signal, refreshes the menu button's free item data; the value itself is
 * ignored.
 */
package com.library.zomato.ordering.menucart.views

internal class FreebieRefreshObserver(
    private val fragment: MenuFragment
) : (Void?) -> Unit {
    override fun invoke(void: Void?) {
        fragment.menuButton()?.refreshFreeItemData()
    }
}
