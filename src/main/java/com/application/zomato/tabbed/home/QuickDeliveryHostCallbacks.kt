/*
 * Acts as the quick delivery SDK's ErrorReporter host by forwarding each request to the app.
 * Session values come from CommonLib and the network preferences. UI tracking, action handling and
 * deep links go through CommonsHolder's communicator, while analytics go to Jumbo. Screen launches
 * use the context they are given or, failing that, the activity AppLifecycleHandler reports as
 * current, and do nothing when neither exists. The SDK's loading and error UI is a NoContentView
 * that createView builds and bindView then updates from the same state data.
 */
package com.application.zomato.tabbed.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.application.zomato.activities.AboutUsActivity
import com.application.zomato.app.AppLifecycleHandler
import com.application.zomato.app.CommonLib
import com.application.zomato.app.ZomatoApp
import com.application.zomato.login.ZomatoActivity
import com.calvizo.calvizoCommonsKit.common.models.LocationUpdateType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorStateData
import com.calvizo.calvizoCommonsKit.utils.address.constants.AddressSelectionType
import com.daldelia.quickdelivery.base.init.ApiExceptionData
import com.daldelia.quickdelivery.base.init.ErrorReporter
import com.daldelia.quickdelivery.base.init.RenderedPage
import com.daldelia.quickdelivery.ui.screens.cart.views.CartLocationListener
import com.library.zomato.chat.ChatInitHelper
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.webview.ui.WebViewActivity
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * What the app hands the quick delivery SDK as its host (QuickDeliveryInit.initModel): the
 * session, the app's screens (login, address, chat, web pages, deep links), its tracking and the
 * loading and error view of the SDK's pages.
 */
class QuickDeliveryHostCallbacks : ErrorReporter {

    /**
     * A getter rather than a stored value, so each use reads CommonsHolder.communicator again and
     * picks up whatever is set at that moment.
     */
    private val commons get() = CommonsHolder.communicator

    /**
     * A logged-out session reports null even if a stored id exists; a logged-in one gets the
     * stored id turned into a string.
     */
    override suspend fun getUserId(): String? =
        if (CommonLib.isLoggedIn()) BasePreferencesManager.getUserId().toString() else null

    override suspend fun getAccessToken(): String? = ZomatoApp.networkPreferences.getAccessToken()

    override suspend fun getSessionId(): String? = ZomatoApp.networkPreferences.getSessionId()

    override fun isLoggedIn(): Boolean = CommonLib.isLoggedIn()

    override fun setUserId(userId: String?) {
        // The app keeps its own user id; the SDK's is its own preference (QuickDeliveryLib).
    }

    override fun isEnabled(): Boolean = true

    override fun isDebuggable(): Boolean = ZomatoApp.networkPreferences.isDebuggable()

    override fun isPaymentSdkEnabled(): Boolean? = null

    override fun isV2PaymentSdkIntegrationEnabled(): Boolean? = null

    override fun shouldShowNotifyMe(): Boolean? = null

    override fun isNotifyMeToastEnabled(): Boolean? = null

    override fun isFetchInformationRuleSetForBottomSheetEnabled(): Boolean? = null

    override fun isAerobarRefreshAllowed(): Boolean = true

    override fun showMessage(message: String?) {
        // A null message shows nothing; the short toast uses the application instance rather than
        // an activity.
        message?.let { Toast.makeText(ZomatoApp.instance, it, Toast.LENGTH_SHORT).show() }
    }

    /**
     * This overload delegates to trackUiEvent, so the context string is tracked as the event name.
     */
    override fun trackEvent(eventType: UI_EVENT_TYPE?, uiType: UI_TYPE?, contextString: String?) =
        trackUiEvent(eventType, uiType, contextString)

    override fun trackUiEvent(eventType: UI_EVENT_TYPE?, uiType: UI_TYPE?, name: String?) {
        // An event missing either the event type or the UI type is dropped; only complete pairs
        // reach the communicator.
        if (eventType != null && uiType != null) commons.trackUiEvent(eventType, uiType, name)
    }

    override fun trackEvent(category: String, action: String, label: String) {
        // The order differs from the parameters: Jumbo gets action first, then category. For
        // example, category cart, action add and label x are sent as add, cart, x and two empty
        // strings.
        Jumbo.trackEvent(action, category, label, "", "")
    }

    override fun logAnalyticsEvent(eventName: String, properties: Map<String, *>?) {
        // The properties are copied into a new HashMap under the QuickDelivery tag; a null map
        // becomes an empty one, so the event name is still logged.
        Jumbo.logEventMap(eventName, "QuickDelivery", HashMap(properties ?: emptyMap<String, Any?>()))
    }

    override fun logAndPrintException(throwable: Throwable?) {
        // A null throwable is ignored rather than passed on.
        throwable?.let { commons.logAndPrintException(it) }
    }

    override fun log(message: String?) {
        // A null message is written as an empty string under the QuickDelivery tag.
        Log.d("QuickDelivery", message.orEmpty())
    }

    override fun showApiError(apiExceptionData: ApiExceptionData) {
        // API errors only reach the debug log through their toString; nothing is shown to the
        // user.
        log(apiExceptionData.toString())
    }

    override fun handleAction(actionItemData: ActionItemData?, activity: FragmentActivity) {
        commons.handleActionItem(actionItemData, activity, null, null, activity)
    }

    /**
     * Bottom sheet requests go through the same action handling as any other action.
     */
    override fun openGenericBottomSheet(actionItemData: ActionItemData, activity: FragmentActivity) =
        handleAction(actionItemData, activity)

    /**
     * The referer and back action are dropped; only the url is opened as a link.
     */
    override fun openUrl(context: Context?, url: String?, referer: String?, backAction: String?) =
        handleLink(context, url)

    /**
     * The given context wins, then the current activity; with neither, the link is not opened.
     */
    override fun handleLink(context: Context?, link: String?) {
        (context ?: currentActivity())?.let { commons.openDeepLink(it, link) }
    }

    override fun openWebView(context: Context?, url: String?) {
        // Returns early when no context can be found, and the elvis inside the call also returns
        // when the url is null, so no screen starts.
        val from = context ?: currentActivity() ?: return
        from.startActivity(WebViewActivity.createIntent(from, url ?: return, null))
    }

    override fun openLoginPage() {
        // Opens only when a current activity exists; the login intent is built with the
        // QuickDelivery string.
        currentActivity()?.let { it.startActivity(ZomatoActivity.newIntent(it, "QuickDelivery")) }
    }

    override fun openAboutUs() {
        currentActivity()?.let { it.startActivity(Intent(it, AboutUsActivity::class.java)) }
    }

    override fun openChatSupport(context: Context?, type: String?, source: String?, orderId: String?) {
        val from = context ?: currentActivity() ?: return
        // The order id travels under the tab_id extra, next to type and source.
        from.startActivity(
            Intent(from, ChatInitHelper::class.java)
                .putExtra("type", type)
                .putExtra("source", source)
                .putExtra("tab_id", orderId)
        )
    }

    /**
     * Only a FragmentActivity can open location search, always with a default config; any other
     * context is ignored.
     */
    override fun openDefaultAddressSelection(context: Context) {
        (context as? FragmentActivity)?.let {
            commons.openLocationSearch(it, com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig())
        }
    }

    /**
     * The selection type is never read, so every type opens the same default search.
     */
    override fun openAddressSelection(context: Context, addressSelectionType: AddressSelectionType) =
        openDefaultAddressSelection(context)

    override fun openLocationSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /**
     * Hands the listener the device's last known location (null without one).
     */
    override fun requestLocationUpdate(activity: FragmentActivity, listener: CartLocationListener?, updateType: LocationUpdateType) {
        // Without a listener nothing is read; updateType is not used at all.
        listener ?: return
        // onStart and onStop bracket exactly one onLocationChanged call, even when the location is
        // null.
        listener.onStart()
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val location: Location? = try {
            // Only the GPS provider's cached fix is read and no new fix is requested, so the
            // result can be old or missing.
            manager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        } catch (e: SecurityException) {
            // Without location permission the read throws SecurityException, which is turned into
            // a null location instead of propagating.
            null
        }
        listener.onLocationChanged(location)
        listener.onStop()
    }

    /**
     * Binding right after creation means a new view already shows the given state.
     */
    override fun createView(ctx: Context, data: LoadingErrorStateData): View =
        NoContentView(ctx).also { bindView(it, data) }

    override fun bindView(view: View, data: LoadingErrorStateData) {
        // A view that is not a NoContentView is left untouched.
        val noContentView = view as? NoContentView ?: return
        when (data.state) {
            LoadingErrorState.LOADING -> noContentView.showLoading()
            // Error hides the spinner, switches the view to type 1 and attaches the data's refresh
            // listener.
            LoadingErrorState.ERROR -> {
                noContentView.setProgressBarVisibility(false)
                noContentView.setNoContentViewType(1)
                noContentView.setOnRefreshClickListener(data.refreshClickListener)
            }
            LoadingErrorState.EMPTY -> noContentView.showEmptyState()
            // NONE only hides the progress bar; everything else on the view stays as it was.
            LoadingErrorState.NONE -> noContentView.setProgressBarVisibility(false)
        }
    }

    override fun onFeedRequested() {}

    override fun onPageRendered(renderedPage: RenderedPage) {}

    override fun onInitialized() {}

    override fun clearAerobars() {}

    override fun addOrUpdateAerobar(title: String, deeplink: String, widgetId: String) {}

    override fun refresh() {}

    override fun retry() {}

    override fun dismiss() {}

    override fun hideLoader() {}

    override fun clearSession() {}

    /**
     * The current context counts only when it is an Activity; anything else yields null, and the
     * launch methods then open nothing.
     */
    private fun currentActivity(): Activity? = AppLifecycleHandler.getCurrentContext() as? Activity
}
