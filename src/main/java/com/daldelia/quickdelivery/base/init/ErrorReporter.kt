package com.daldelia.quickdelivery.base.init

import androidx.fragment.app.FragmentActivity
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.interfaces.LoadingErrorOverlayRenderer
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Bundles every host callback into one contract, so a single implementation covers session,
 * location, navigation, tracking, refresh and error display. Adding a parent interface here
 * changes every implementer.
 */
interface ErrorReporter : UserSessionProvider, PageRenderListener,
                          LocationActions, UrlOpener, EventTracker, Refreshable,InitCallback,ContextLinkHandler,LoadingErrorOverlayRenderer,AnalyticsLogger {

    fun showMessage(message: String?)
    fun trackEvent(eventType: UI_EVENT_TYPE?,uiType:UI_TYPE?,contextString:String?)
    fun dismiss()
    fun retry()
    fun hideLoader()
    fun logAndPrintException(throwable: Throwable?)
    fun handleAction(actionItemData: ActionItemData?, activity: FragmentActivity)
    fun showApiError(apiExceptionData: ApiExceptionData)
}
