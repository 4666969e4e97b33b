/*
 * Defines the view lookups and actions a menu screen needs from its host: menu layout, snackbar
 * views, checkout button, floating action button and smart menu state.
 */
package com.library.zomato.ordering.menucart.communicator

import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.nitro.menu.MenuButton

interface MenuViewCommunicator {
    fun getMenuLayout(): ConstraintLayout?
    fun getMenuButton(): MenuButton?
    fun getFragmentView(): View?
    fun getSecondaryView(): View?
    fun getSnackbarContainer(): FrameLayout?
    fun getSnackbarProgress(): FrameLayout?
    fun getSnackbarFrame(): FrameLayout?
    fun getFooterMenuButton(): MenuButton?
    fun updateCheckoutButton()
    /**
     * MenuViewCommunicatorImpl returns false from these boolean queries when no fragment is
     * available.
     */
    fun isCheckoutVisible(): Boolean
    fun getMenuFab(): MenuFab?
    fun resetFabCallback()
    fun setLoading()
    fun resetSmartMenu()
    fun isMenuExpanded(): Boolean
    fun refreshSmartMenu()
}
