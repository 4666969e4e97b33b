/*
 * Holds a print job as the only cart item, with its settings kept in two preference stores.
 * addToCart empties the cart and both stores, then adds the item. It writes the chosen settings to
 * SynchronousPreferencesManager at once, and writes the product details, a timestamp and the print
 * id to preferencesDBManager in the background. clearPrintPreferences removes the keys that
 * addToCart writes, so any new key needs a matching removal there. showPopUpOnProductCard shows a
 * Yes/No dialog built from the discard-cart strings and passes the chosen button's action to
 * ActionManager.
 */
package com.daldelia.quickdelivery.ui.screens.print

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.PrintDiscardData
import com.calvizo.calvizoCommonsKit.base.preferences.SynchronousPreferencesManager
import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoDialogFragment
import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoGenericDialogData
import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoPopupData
import com.calvizo.calvizoCommonsKit.ui.popup.BottomShowcaseData
import com.calvizo.calvizoCommonsKit.utils.CartActionType
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.service.database.cart.CartActionItem
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

object PrintCartManager {

    fun addToCart(
        cartActionItem: CartActionItem,
        printId: Int,
        quantity: Int,
        orientationSelection: String,
        colorSelection: String,
        sideSelection: String
    ) {
        // Clearing first leaves the cart holding only this item, and clearing the preferences
        // drops the settings of any earlier print job.
        QuickDeliveryLib.cartDBManager.clearCart()
        clearPrintPreferences()
        QuickDeliveryLib.cartDBManager.addItemsToCart(arrayListOf(cartActionItem))
        val synchronousPreferencesManager = SynchronousPreferencesManager.instance
        // putInt takes the value first and the key second, while putString takes the key first.
        // print_id is also written to preferencesDBManager, so both stores end up holding it.
        synchronousPreferencesManager.putInt(printId, "print_id")
        // The orientation, color, quantity and side values come straight from the caller and are
        // stored without checks.
        synchronousPreferencesManager.putString("orientation", orientationSelection)
        synchronousPreferencesManager.putString("color_selection", colorSelection)
        synchronousPreferencesManager.putInt(quantity, "quantity")
        synchronousPreferencesManager.putString("side_selection", sideSelection)

        // These writes run in a coroutine on Dispatchers.IO, so they can finish after addToCart returns.
        // Until then, readers may find page_count, storage_url, product_id, created_at or print_id
        // missing. A null product or field skips its key, which stays absent after the clear.
        // created_at holds seconds, e.g. 1700000000123 ms is stored as "1700000000".
        CoroutineScope(Dispatchers.IO).launch(block = {
            cartActionItem.product?.quantity?.also {
                // The product's quantity is stored as page_count after conversion to Int.
                QuickDeliveryLib.preferencesDBManager
                    .setInt(it.toInt(), "page_count")
            }

            cartActionItem.product?.imageUrl?.also {
                // The product's imageUrl is stored under storage_url.
                QuickDeliveryLib.preferencesDBManager
                    .setString(it, "storage_url")
            }

            cartActionItem.product?.productId?.also {
                QuickDeliveryLib.preferencesDBManager
                    .setInt(it.toInt(), "product_id")
            }

            // Creation time in seconds
            QuickDeliveryLib.preferencesDBManager
                .setString((System.currentTimeMillis() / 1000).toString(), "created_at")

            QuickDeliveryLib.preferencesDBManager
                .setInt(printId, "print_id")
        })
    }

    /**
     * Removes from each store the same five keys that addToCart writes there, so the two lists
     * must change together.
     */
    fun clearPrintPreferences() {
        QuickDeliveryLib.preferencesDBManager.removeItem("page_count")
        QuickDeliveryLib.preferencesDBManager.removeItem("storage_url")
        QuickDeliveryLib.preferencesDBManager.removeItem("product_id")
        QuickDeliveryLib.preferencesDBManager.removeItem("created_at")
        QuickDeliveryLib.preferencesDBManager.removeItem("print_id")

        val synchronousPreferencesManager = SynchronousPreferencesManager.instance
        synchronousPreferencesManager.remove("print_id")
        synchronousPreferencesManager.remove("color_selection")
        synchronousPreferencesManager.remove("side_selection")
        synchronousPreferencesManager.remove("quantity")
        synchronousPreferencesManager.remove("orientation")
    }

    /**
     * type and data only travel inside the Yes action; the dialog text does not depend on them.
     */
    fun showPopUpOnProductCard(fragmentManager: FragmentManager, type: CartActionType, data: ActionItemData?) {
        // Only extras carries content: a heading, a centered body and a horizontal, centered row
        // of two buttons. Yes holds a PrintDiscardData action with the given type and data, and No
        // holds no action.
        val popupData = CalvizoGenericDialogData(
            null,
            null,
            extras = CalvizoPopupData(
                null,
                heading = CalvizoPopupData.PopupTextObject(
                    text = ResourceUtils.getString(R.string.qd_discard_cart_title)
                ),
                body = CalvizoPopupData.PopupTextObject(
                    text = ResourceUtils.getString(R.string.qd_discard_cart_text),
                    textAlign= "center"
                ),
                buttons = CalvizoPopupData.PopupButtonListHolder(
                    null,
                    orientation = "horizontal",
                    gravity = Gravity.CENTER,
                    buttons = listOfNotNull(
                        CalvizoPopupData.PopupButton(
                            action = CalvizoGenericActionData(
                                data = PrintDiscardData(type = type, data = data)
                            ),
                            text = ResourceUtils.getString(R.string.qd_yes)
                        ),
                        CalvizoPopupData.PopupButton(
                            text = ResourceUtils.getString(R.string.qd_no)
                        )
                    )
                ),
                true,
                false
            )
        )

        // The callback skips null action data, so only a button that carries an action reaches
        // ActionManager.performAction.
        CalvizoDialogFragment.show(
            bottomShowcaseData = BottomShowcaseData.fromGenericDialogData(popupData),
            manager = fragmentManager
        ) { context, actionData ->
            actionData?.let { ActionManager.performAction(context, it) }
        }
    }
}
