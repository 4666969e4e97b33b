package com.daldelia.quickdelivery

import android.content.Context
import android.view.View
import com.calvizo.calvizoCommonsKit.base.preferences.SynchronousPreferencesManager
import com.calvizo.calvizoCommonsKit.base.tracking.ClientCustomAttributes
import com.calvizo.calvizoCommonsKit.init.interfaces.CalvizoCommonsKitCallback
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorStateData
import com.calvizo.calvizoCommonsKit.utils.address.constants.AddressSelectionType
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.ui.utils.CartStats
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.util.HashMap

/**
 * Adapter that forwards commons-kit callbacks to QuickDeliveryLib.quickDeliverySDKCallback.
 */
class QuickDeliveryFacade : CalvizoCommonsKitCallback {

    override fun isEnabled(): Boolean? {
        return QuickDeliveryLib.quickDeliverySDKCallback.isEnabled()
    }

    /**
     * Reports ready only when the SDK is initialised and logging is enabled.
     */
    override fun isQuickDeliveryReady() = QuickDeliveryLib.isSdkInitialized && QuickDeliveryLib.isLoggingEnabled

    override fun setUserId(userId: String?) {
        QuickDeliveryLib.quickDeliverySDKCallback.setUserId(userId)
    }

    override fun trackUiEvent(
        interactionType: UI_EVENT_TYPE?,
        uiType: UI_TYPE?,
        name: String?
    ) {
        QuickDeliveryLib.quickDeliverySDKCallback.trackUiEvent(interactionType, uiType, name)
    }

    override suspend fun getUserId(): String? {
        return QuickDeliveryLib.quickDeliverySDKCallback.getUserId()
    }

    override suspend fun getSessionId(): String? {
        return QuickDeliveryLib.quickDeliverySDKCallback.getSessionId()
    }

    override fun executeActions(context: Context?, actionData: List<ActionItemData>?) {
        // A null list runs no actions. Actions run in list order, each with the same context.
        actionData?.forEach { ActionManager.performAction(context, it) }
    }

    override fun showAddressSelection(context: Context, addressSelectionType: AddressSelectionType?) {
        // A null selection type falls back to the default address selection screen.
        if (addressSelectionType != null) {
            QuickDeliveryLib.quickDeliverySDKCallback.showAddressSelection(context, addressSelectionType)
        } else {
            QuickDeliveryLib.quickDeliverySDKCallback.showDefaultAddressSelection(context)
        }
    }

    override fun showLoadingErrorState(
        view: View,
        loadingErrorStateData: LoadingErrorStateData
    ) {
        QuickDeliveryLib.quickDeliverySDKCallback.showLoadingErrorState(view, loadingErrorStateData)
    }

    override fun createLoadingErrorView(context: Context, loadingErrorStateData: LoadingErrorStateData): View {
        return QuickDeliveryLib.quickDeliverySDKCallback.createLoadingErrorView(context, loadingErrorStateData)
    }

    override fun logAndPrintException(e: Throwable?) {
        QuickDeliveryLib.quickDeliverySDKCallback.logAndPrintException(e)
    }

    // Get the custom attributes specific to Library like Cart info
    override fun getCustomAttributes(data: List<ClientCustomAttributes>?): HashMap<String, Any>? {
        // Returns on the first CART entry, so any later entries in the list are ignored.
        data?.forEach {
            when (it) {
                ClientCustomAttributes.CART -> {
                    val cartData = HashMap<String, Any>()
                    // An empty string is stored when no cart id is saved.
                    val cartId = SynchronousPreferencesManager.instance.getString("cart_id", "")
                    cartData["cart_id"] = cartId
                    cartData["cart_value"] = CartStats.cartValue()
                    cartData["items_in_cart"] = CartStats.itemsInCart()
                    return cartData
                }
            }
        }

        // Reached for a null or empty list, or when no CART entry is present.
        return null
    }
}
