/*
 * Implements MenuViewCommunicator by fetching the menu fragment or the smart menu fragment from a
 * SmartMenuFragmentProvider on every call and delegating to it. View getters and checkout calls go
 * to the menu fragment, while FAB collapse, loading and smart menu refreshes go to the smart menu
 * fragment. A missing provider or fragment makes getters return null, boolean checks return false
 * and actions do nothing.
 */
package com.library.zomato.ordering.menucart.communicator

import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.rv.viewholders.PoiLayoutTask
import com.library.zomato.ordering.nitro.menu.MenuButton

class MenuViewCommunicatorImpl(@JvmField val fragmentProvider: SmartMenuFragmentProvider?) : MenuViewCommunicator {

    override fun getMenuLayout(): ConstraintLayout? {
        return fragmentProvider?.getMenuFragment()?.getMenuLayout()
    }

    override fun getMenuButton(): MenuButton? {
        return fragmentProvider?.getMenuFragment()?.getMenuButton()
    }

    override fun getFragmentView(): View? {
        return fragmentProvider?.getMenuFragment()?.view
    }

    override fun getSecondaryView(): View? {
        return fragmentProvider?.getMenuFragment()?.getSecondaryView()
    }

    override fun getSnackbarContainer(): FrameLayout? {
        return fragmentProvider?.getMenuFragment()?.snackbarContainer
    }

    override fun getSnackbarProgress(): FrameLayout? {
        return fragmentProvider?.getMenuFragment()?.getMenuButton()?.findViewById(R.id.snackbar_progress)
    }

    override fun getSnackbarFrame(): FrameLayout? {
        return fragmentProvider?.getMenuFragment()?.getMenuButton()?.findViewById(R.id.fl_snackbar)
    }

    /**
     * Returns the same button as getMenuButton.
     */
    override fun getFooterMenuButton(): MenuButton? {
        return fragmentProvider?.getMenuFragment()?.getMenuButton()
    }

    /**
     * Passes the checkout button live data's current value, which is null when the view model is
     * absent or no value has been set yet.
     */
    override fun updateCheckoutButton() {
        fragmentProvider?.getMenuFragment()?.let { menuFragment ->
            menuFragment.updateCheckoutButton(menuFragment.viewModel?.getMenuCheckoutButtonLiveData()?.value)
        }
    }

    /**
     * Comparing with true turns a null anywhere in the chain into false.
     */
    override fun isCheckoutVisible(): Boolean {
        return fragmentProvider?.getMenuFragment()?.isCheckoutVisible() == true
    }

    override fun getMenuFab(): MenuFab? {
        return fragmentProvider?.getMenuFragment()?.getMenuFab()
    }

    /**
     * Collapses the FAB list only while it is showing, passing null to collapse.
     */
    override fun resetFabCallback() {
        fragmentProvider?.getSmartMenuFragment()?.let { smartMenuFragment ->
            if (smartMenuFragment.getFabView().isFabListVisible()) {
                smartMenuFragment.getFabView().viewHolder?.collapse(null)
            }
        }
    }

    override fun setLoading() {
        fragmentProvider?.getSmartMenuFragment()?.setMenuLoading(true)
    }

    override fun resetSmartMenu() {
        fragmentProvider?.getSmartMenuFragment()?.resetMenu()
    }

    override fun isMenuExpanded(): Boolean {
        return fragmentProvider?.getMenuFragment()?.isMenuExpanded() == true
    }

    override fun refreshSmartMenu() {
        fragmentProvider?.getSmartMenuFragment()?.let { smartMenuFragment ->
            smartMenuFragment.refreshMenu()
            // After refreshMenu, posts a PoiLayoutTask with argument 10 to run 100 ms later on the
            // smart menu fragment's handler.
            smartMenuFragment.handler.postDelayed(PoiLayoutTask(smartMenuFragment, 10), 100)
        }
    }
}
