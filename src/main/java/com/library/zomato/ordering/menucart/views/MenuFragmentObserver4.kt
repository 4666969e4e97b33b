/*
 * Reacts to a MenuFragment event chosen by type: 0 forwards an address tap, 2 fires restaurant
 * info, 3 clears the cart, and any value above 3 refreshes the menu. Type 1 finds the saved cart,
 * opens its menu in bottom-sheet mode and finishes the current activity, in that order.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import androidx.lifecycle.Observer
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.utils.findSavedCart
import com.library.zomato.ordering.utils.findSavedCartByIdentifier
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.zdatakit.utils.Utils

class MenuFragmentObserver4(
    val fragment: MenuFragment,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> fragment.communicator.onDisplayAddressTap()

            1 -> {
                // Nothing happens when the activity is invalid or the context is null.
                if (!Utils.isActivityInvalid(fragment.activity)) {
                    fragment.context?.also {
                        // With multi-cart enabled the cart is found by restaurant id plus
                        // identifier; otherwise by identifier alone.
                        val savedCartFromInMemoryCache =
                            if (AeroBarManager.getInstance().isMultiCartAeroBarEnabled) {
                                fragment.viewModel?.getMenuRepository()?.let { repository ->
                                    findSavedCart(
                                        repository.resId, fragment.viewModel?.getMenuRepository()?.cartIdentifier
                                    )
                                }
                            } else {
                                findSavedCartByIdentifier(fragment.viewModel?.getMenuRepository()?.cartIdentifier)
                            }
                        // Returns from onChanged with a timestamped log, so no menu opens and the
                        // activity stays.
                        if (savedCartFromInMemoryCache == null) {
                            ExceptionLogger.logMessage("Saved Cart was null" + System.currentTimeMillis())
                            return
                        }
                        // The delivery mode comes from the saved cart's order type and may be
                        // null.
                        val intent = Bundle().apply {
                            putInt("res_id", savedCartFromInMemoryCache.resId)
                            putBoolean("IS_BOTTOM_SHEET_MODE", true)
                            putString(
                                "delivery_mode",
                                savedCartFromInMemoryCache.orderType?.deliveryModePickup
                            )
                        }
                        OrderSDK.openMenu(
                            savedCartFromInMemoryCache.resId,
                            it,
                            intent, null, ""
                        )
                        // Finishing after openMenu leaves the reopened menu in place of this
                        // screen.
                        fragment.activity?.finish()
                    }
                }
            }

            2 -> fragment.communicator.onFireResInfo()

            3 -> fragment.clearCart()

            else ->
                fragment.communicator.refreshMenu(canResetTrack = true, isUpdateResumeTab = false)
        }
    }
}
