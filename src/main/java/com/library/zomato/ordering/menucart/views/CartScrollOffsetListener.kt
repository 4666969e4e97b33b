/*
 * Scrolls the cart list whenever the header decoration reports a height change.
 */
package com.library.zomato.ordering.menucart.views

class CartScrollOffsetListener(private val fragment: BaseCartFragment) : CartHeaderItemDecoration.HeightListener {

    override fun onHeightChanged(delta: Int) {
        // The delta is multiplied by headerHeight. For example, a delta of -1 with a 120 px header
        // scrolls by -120 px.
        fragment.scrollByOffset(fragment.headerHeight * delta)
    }
}
