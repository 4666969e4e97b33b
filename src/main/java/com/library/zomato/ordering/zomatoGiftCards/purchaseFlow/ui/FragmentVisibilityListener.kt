/*
 * Callbacks that BackStackListener calls on fragments when the back stack changes.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

interface FragmentVisibilityListener {
    fun onFragmentSelected()
    fun onFragmentDeselected()
}
