/*
 * Bridge that the host app implements and the commons kit calls for debug state, user identity and
 * auth token, error logging, UI event tracking, analytics attributes, address selection and
 * feature switches. It also inherits overlay rendering and action item handling. The user id and
 * token lookups are suspend functions, so they must be called from a coroutine.
 */
package com.calvizo.calvizoCommonsKit.init.interfaces

import android.content.Context
import com.calvizo.calvizoCommonsKit.base.tracking.ClientCustomAttributes
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.interfaces.LoadingErrorOverlayRenderer
import com.calvizo.calvizoCommonsKit.utils.address.constants.AddressSelectionType
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE

interface CalvizoCommonsKitCallback : LoadingErrorOverlayRenderer, ActionItemHandler {
    /**
     * Nullable, so a host can give no answer rather than false.
     */
    fun isDebugMode(): Boolean?

    suspend fun fetchUserId(): String?

    suspend fun fetchAuthToken(): String?

    fun isUserLoggedIn(): Boolean

    fun setUserId(userId: String?)

    fun logAndPrintException(throwable: Throwable?)

    fun trackUiEvent(event_type: UI_EVENT_TYPE?, uiType: UI_TYPE?, source: String?)

    /**
     * Turns the attribute list into a key-to-value map; the input, its entries and the result may
     * all be null.
     */
    fun buildCustomAttributes(customAttributes: List<ClientCustomAttributes?>?): HashMap<String, Any?>?

    fun openAddressSelection(
        context: Context,
        addressSelectionType: AddressSelectionType?,
    )

    /**
     * Host feature switches; null means the host gave no answer, which callers treat as off.
     */
    fun isPaymentSdkEnabled(): Boolean?

    fun isV2PaymentSdkIntegrationEnabled(): Boolean?

    fun shouldShowNotifyMe(): Boolean?

    fun isNotifyMeToastEnabled(): Boolean?

    fun isFetchInformationRuleSetForBottomSheetEnabled(): Boolean?

    fun isAerobarRefreshAllowed(): Boolean?
}
