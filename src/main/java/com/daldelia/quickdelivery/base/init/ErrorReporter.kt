/*
 * Gathers ten interfaces into one contract, among them the link handler, URL opener, page-render
 * listener and refresher shown alongside it. It adds its own calls for messages, API errors,
 * feature flags, aerobars and navigation. An implementer must supply every inherited member as
 * well as these. getSessionId is a suspend function and can only be called from a coroutine.
 */
package com.daldelia.quickdelivery.base.init

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.interfaces.LoadingErrorOverlayRenderer
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ErrorReporter : UserSessionProvider, PageRenderListener,
                          LocationActions, UrlOpener, EventTracker, Refreshable,InitCallback,ContextLinkHandler,LoadingErrorOverlayRenderer,AnalyticsLogger {

    fun showMessage(message: String?)
    fun trackEvent(eventType: UI_EVENT_TYPE?,uiType:UI_TYPE?,contextString:String?)
    fun dismiss()
    fun retry()
    fun hideLoader()
    fun logAndPrintException(throwable: Throwable?)
    /**
     * Needs a non-null FragmentActivity, as openGenericBottomSheet does, while the other
     * navigation calls take a Context.
     */
    fun handleAction(actionItemData: ActionItemData?, activity: FragmentActivity)
    fun showApiError(apiExceptionData: ApiExceptionData)

    /**
     * Null when the host has not decided; callers treat null as disabled.
     */
    fun isEnabled(): Boolean?
    fun isDebuggable(): Boolean?
    fun isPaymentSdkEnabled(): Boolean?
    fun isV2PaymentSdkIntegrationEnabled(): Boolean?
    fun shouldShowNotifyMe(): Boolean?
    fun isNotifyMeToastEnabled(): Boolean?
    fun isFetchInformationRuleSetForBottomSheetEnabled(): Boolean?
    fun isAerobarRefreshAllowed(): Boolean?
    suspend fun getSessionId(): String?
    fun setUserId(userId: String?)
    /**
     * Same parameter types as trackEvent above; only the last parameter's name differs.
     */
    fun trackUiEvent(eventType: UI_EVENT_TYPE?, uiType: UI_TYPE?, name: String?)
    fun log(message: String?)
    fun onFeedRequested()
    fun clearAerobars()
    /**
     * All three arguments are non-null, unlike most parameters in this interface.
     */
    fun addOrUpdateAerobar(title: String, deeplink: String, widgetId: String)
    fun openLoginPage()
    fun openAboutUs()
    fun openChatSupport(context: Context?, type: String?, source: String?, orderId: String?)
    fun openDefaultAddressSelection(context: Context)
    fun openGenericBottomSheet(actionItemData: ActionItemData, activity: FragmentActivity)
    fun openWebView(context: Context?, url: String?)
}
