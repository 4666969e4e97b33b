/*
 * Implements the commons kit callback interface by forwarding nearly every call to
 * QuickDeliveryLib.quickDeliverySDKCallback, so that callback must be set before any method here
 * runs. This class keeps no state of its own. Feature flags, user and session ids, the auth token,
 * UI tracking, loading and error views, and exception logging all pass straight through. Only a
 * few methods add logic: null-safe login checks, dispatch of action items through ActionManager, a
 * choice between two address-selection entry points, and cart attributes built from preferences
 * and CartStats.
 */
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

class QuickDeliveryFacade : CalvizoCommonsKitCallback {

    override fun isDebugMode(): Boolean? {
        return QuickDeliveryLib.quickDeliverySDKCallback.isDebuggable()
    }

    /**
     * Ready only when both library flags are set, and false if either one is false. This method is
     * not part of the interface and is not an override.
     */
    fun isQuickDeliveryReady() = QuickDeliveryLib.isSdkInitialized && QuickDeliveryLib.isLoggingEnabled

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

    override suspend fun fetchUserId(): String? {
        return QuickDeliveryLib.quickDeliverySDKCallback.getUserId()
    }

    suspend fun getSessionId(): String? {
        return QuickDeliveryLib.quickDeliverySDKCallback.getSessionId()
    }

    override suspend fun fetchAuthToken(): String? {
        return QuickDeliveryLib.quickDeliverySDKCallback.getAccessToken()
    }

    /**
     * The callback may return null, and comparing with true turns that null into false.
     */
    override fun isUserLoggedIn(): Boolean = QuickDeliveryLib.quickDeliverySDKCallback.isLoggedIn() == true

    override fun isPaymentSdkEnabled() = QuickDeliveryLib.quickDeliverySDKCallback.isPaymentSdkEnabled()

    override fun isV2PaymentSdkIntegrationEnabled() = QuickDeliveryLib.quickDeliverySDKCallback.isV2PaymentSdkIntegrationEnabled()

    override fun shouldShowNotifyMe() = QuickDeliveryLib.quickDeliverySDKCallback.shouldShowNotifyMe()

    override fun isNotifyMeToastEnabled() = QuickDeliveryLib.quickDeliverySDKCallback.isNotifyMeToastEnabled()

    override fun isFetchInformationRuleSetForBottomSheetEnabled() = QuickDeliveryLib.quickDeliverySDKCallback.isFetchInformationRuleSetForBottomSheetEnabled()

    override fun isAerobarRefreshAllowed() = QuickDeliveryLib.quickDeliverySDKCallback.isAerobarRefreshAllowed()

    override fun handleActionItems(context: Context?, actionData: List<ActionItemData?>?) {
        // Null lists and null entries are skipped. The remaining actions run in list order, and
        // each gets the same context, which may itself be null.
        actionData?.filterNotNull()?.forEach { ActionManager.performAction(context, it) }
    }

    override fun openAddressSelection(context: Context, addressSelectionType: AddressSelectionType?) {
        // A null selection type routes to the default address picker rather than passing null
        // through.
        if (addressSelectionType != null) {
            QuickDeliveryLib.quickDeliverySDKCallback.openAddressSelection(context, addressSelectionType)
        } else {
            QuickDeliveryLib.quickDeliverySDKCallback.openDefaultAddressSelection(context)
        }
    }

    override fun bindView(
        view: View,
        loadingErrorStateData: LoadingErrorStateData
    ) {
        QuickDeliveryLib.quickDeliverySDKCallback.bindView(view, loadingErrorStateData)
    }

    override fun createView(context: Context, loadingErrorStateData: LoadingErrorStateData): View {
        return QuickDeliveryLib.quickDeliverySDKCallback.createView(context, loadingErrorStateData)
    }

    override fun logAndPrintException(e: Throwable?) {
        QuickDeliveryLib.quickDeliverySDKCallback.logAndPrintException(e)
    }

    // Get the custom attributes specific to Library like Cart info
    override fun buildCustomAttributes(data: List<ClientCustomAttributes?>?): HashMap<String, Any?>? {
        // Scans the requested attributes and returns on the first CART entry; every other value,
        // including null, falls into the empty else branch. For example, [null, CART] yields a map
        // with cart_id, cart_value and items_in_cart.
        data?.forEach {
            when (it) {
                ClientCustomAttributes.CART -> {
                    val cartData = HashMap<String, Any?>()
                    // Read synchronously from preferences, with an empty string as the fallback
                    // when no cart id has been stored.
                    val cartId = SynchronousPreferencesManager.instance.getString("cart_id", "")
                    cartData["cart_id"] = cartId
                    cartData["cart_value"] = CartStats.getCartValue()
                    cartData["items_in_cart"] = CartStats.getItemCount()
                    return cartData
                }
                else -> {}
            }
        }

        // Reached when data is null or empty, or when it holds no CART entry.
        return null
    }
}
