/*
 * Handles two clicks on the AR menu screen, chosen by mode. Mode 0 records a back-button metric
 * with the shared model's resId, which may be null, and then triggers the activity's back press.
 * Any other mode collapses either the communicator's menu button or the FAB view holder.
 */
package com.library.zomato.ordering.smartmenu

import android.view.View
import com.library.zomato.jumbo2.tables.MenuARMetrics
import com.library.zomato.ordering.smartmenu.helpers.ARMetricsTracker

class SmartMenuClickListener(
    val fragment: SmartMenuFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val smartMenuFragment: SmartMenuFragment = fragment
                val menuRepo = smartMenuFragment.sharedModel
                val resId: Int? = menuRepo?.resId
                ARMetricsTracker.trackEventWithDefaults(
                    MenuARMetrics.EventName.EVENT_AR_BACK_BUTTON_PRESS,
                    resId
                )
                smartMenuFragment.getActivity()?.onBackPressed()
            }
            else -> {
                val smartMenuFragment: SmartMenuFragment = fragment
                val menuButton = smartMenuFragment.communicator?.getMenuButton()
                // collapse() is called on the menu button only when it reports isCollapsed. A
                // missing button or any other state collapses the FAB view holder instead.
                if (menuButton != null && menuButton.isCollapsed) {
                    val currentMenuButton = smartMenuFragment.communicator?.getMenuButton()
                    if (currentMenuButton != null) {
                        currentMenuButton.collapse()
                    }
                } else {
                    smartMenuFragment.getFabView().viewHolder?.collapse(null)
                }
            }
        }
    }
}
