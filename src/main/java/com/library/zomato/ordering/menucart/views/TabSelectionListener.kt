/*
 * Tracks a tab selection in the customisation screen, reporting the tab id as a "tab" event
 * through the view model; nothing is tracked when the data or its id is null.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationTabRvData
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCustomisationTabViewHolder

class TabSelectionListener(private val fragment: MenuCustomizationFragment) :
    MenuCustomisationTabViewHolder.MenuCustomisationTabCommunicator {
    override fun onTabSelected(data: MenuCustomisationTabRvData?) {
        val isMenuCartVisible =
            (fragment.activity as? MenuCartActivity)?.cartVisibleLiveData?.value == true
        // With the cart visible, the fragment is first prepared for the tab scroll and tracking
        // waits 500 ms.
        if (isMenuCartVisible) {
            fragment.onBeforeTabScroll()
            fragment.handler
                .postDelayed({
                    data?.tabId?.let {
                        fragment.getCustomisationViewModel()?.trackEvent(it, "tab")
                    }
                }, 500)
        } else {
            data?.tabId?.let {
                fragment.getCustomisationViewModel()?.trackEvent(it, "tab")
            }
        }
    }
}
