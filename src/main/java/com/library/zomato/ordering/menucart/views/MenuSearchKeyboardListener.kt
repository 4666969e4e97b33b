/*
 * On keyboard show, if the search bar has focus, the screen is in its initial state and items
 * aren't selectable, posts ViewActionRunnable with code 6 after 50 ms and clears the initial
 * state, so it runs once; hiding does nothing.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.viewmodels.ViewActionRunnable
import com.zomato.android.zcommons.baseinterface.KeyboardVisibilityListener

class MenuSearchKeyboardListener(
    private val fragment: MenuSearchFragment) : KeyboardVisibilityListener {
    override fun onKeyboardShown() {
        if (fragment.searchBar.hasFocus() && fragment.isInitialState && !(fragment.viewModel?.isItemSelectable() == true)) {
            fragment.handler.postDelayed(ViewActionRunnable(fragment, 6), 50L)
            fragment.isInitialState = false
        }
    }

    override fun onKeyboardHidden() {

    }


}
