/*
 * Handles the two buttons of the clear-cart dialog shown from a saved-cart aerobar. Both buttons
 * dismiss the dialog and log an aerobar_clear_cart event with 1 or 0 and the restaurant id wrapped
 * in a list string, such as [42]. On confirm, an O2_CART with multi-cart aerobars enabled is
 * cleared through the aerobar view holder and CartRemovalCallback. Every other confirm case clears
 * the saved cart and removes the aerobar directly. The provider is cleared last in all confirm
 * paths.
 */
package com.application.zomato.app.orderkit

import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.zcommons.aerobar.AeroBarActions
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper
import com.zomato.android.zcommons.aerobar.AeroBarWrapperCallback
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class AeroBarClearCartListener(
    val provider: SavedCartAerobarProviderImpl,
    identifier: SavedCartIdentifier?,
    aeroBarData: AeroBarData
) : ZCustomDialog.DialogButtonListener {
    val identifier: SavedCartIdentifier?
    val aeroBarData: AeroBarData

    init {
        this.identifier = identifier
        this.aeroBarData = aeroBarData
    }

    override fun onPositiveButtonClicked(zCustomDialog: ZCustomDialog) {
        zCustomDialog.dismiss()

        AeroBarTrackingHelper.trackEvent(
            "aerobar_clear_cart",
            "1",
            listOf(this.aeroBarData.resID).toString(),
            null as String?
        )
        val instance: AeroBarManager = AeroBarManager.getInstance()
        if (instance.isMultiCartAeroBarEnabled) {
            // Only O2_CART takes the view-holder route, and resID must parse as an Int here. If
            // resID is null or the holder does not implement AeroBarActions, nothing happens
            // beyond provider.clear().
            if (this.identifier == SavedCartIdentifier.O2_CART) {
                val resID = this.aeroBarData.resID
                if (resID != null) {
                    val parsedResId = resID.toInt()
                    val callback: AeroBarWrapperCallback =
                        CartRemovalCallback(this.aeroBarData, this.identifier)
                    val viewHolderObj = AeroBarHelper.aeroBarViewHolder
                    if (viewHolderObj is AeroBarActions) {
                        viewHolderObj.onAction(parsedResId, callback)
                    }
                }
            } else {
                ZUtilKT.clearSavedCart(this.identifier)
                instance.removeAeroBar(this.aeroBarData)
            }
        } else {
            ZUtilKT.clearSavedCart(this.identifier)
            instance.removeAeroBar(this.aeroBarData)
        }

        this.provider.clear()
    }

    override fun onNegativeButtonClicked(zCustomDialog: ZCustomDialog) {
        zCustomDialog.dismiss()

        AeroBarTrackingHelper.trackEvent(
            "aerobar_clear_cart",
            "0",
            listOf(this.aeroBarData.resID).toString(),
            null
        )
    }

    /**
     * Runs after the view holder acts on the restaurant. It always clears that restaurant's saved
     * cart, using -1 when resID is null. It refreshes the O2_CART saved cart only when the aerobar
     * is still visible.
     */
    class CartRemovalCallback(
        val aeroBarData: AeroBarData,
        val identifier: SavedCartIdentifier?
    ) : AeroBarWrapperCallback {
        override fun onVisibilityChanged(visible: Boolean) {
            ZUtilKT.clearSavedCartForRes(this.aeroBarData.resID?.toInt() ?: -1, this.identifier)
            if (visible) {
                ZUtilKT.updateSavedCart(SavedCartIdentifier.O2_CART)
            }
        }


        /**
         * Dismissal needs no extra work here; the cart was already handled in onVisibilityChanged.
         */
        override fun onDismiss() {
        }
    }
}
