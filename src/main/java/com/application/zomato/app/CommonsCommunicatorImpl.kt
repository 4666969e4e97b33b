/*
 * Implements the commons kit's callback interface by forwarding each request to an app-side
 * helper. Deep links and activity starts go through a private intent builder that targets
 * DeepLinkRouter, actions go to ActionItemResolver, refreshes to RefreshActionHandler, bookmark
 * toggles to BookmarkRepository, and logging to ExceptionLogger. The only mutable state is the
 * current tab name, written by setCurrentTab and read back through currentPageId. The intent
 * builder copies the caller's extras first and then sets the uri and the in-app flag, so those two
 * keys always win over extras of the same name. The resource-backed string properties have
 * getters, so each read fetches the string again.
 */
package com.application.zomato.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.application.zomato.location.search.ConsumerLocationSearchActivity
import com.application.zomato.routers.DeepLinkRouter
import com.library.zomato.ordering.crystalrevolution.util.ActionItemResolver
import com.library.zomato.ordering.home.BookmarkRepository
import com.library.zomato.ordering.utils.RefreshActionHandler
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.zcommons.aerobar.AeroBarConfigs
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.android.zcommons.clickAction.ClickFlowType
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.init.CommonsCommunicator
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.refreshAction.RefreshAction
import com.zomato.android.zcommons.tabbed.fragment.TabFragmentFactory
import com.zomato.android.zcommons.utils.CommonsUtils
import com.zomato.appupdate.InAppUpdateHelperImpl
import com.zomato.appupdate.network.data.InAppUpdateType
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.dining.search.source.curators.DiningSearchResultCurator
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import java.util.Locale

/**
 * The app's side of the commons kit, set into CommonsHolder at app start. It hands the kit's
 * navigation, action, toggle and update requests to the app's router and ordering helpers. The
 * string values that the kit's permission checks show come from the app's permission texts.
 */
class CommonsCommunicatorImpl : CommonsCommunicator {

    /**
     * Null until setCurrentTab is first called. Only that method writes it and only currentPageId
     * reads it, with no synchronization, so it holds whatever tab name was set last.
     */
    private var currentTab: String? = null

    // No-content views are laid out by the view itself; the app adds no spacing of its own.
    override val bottomMargin: Int = 0
    override val buttonColor: Int = 0
    override val buttonWidth: Int = 0
    override val iconColor: Int = 0
    override val maxWidth: Int = 0
    override val minHeight: Int = 0
    override val paddingBottom: Int = 0
    override val paddingEnd: Int = 0
    override val paddingStart: Int = 0
    override val paddingTop: Int = 0
    override val subtitleSize: Int = 0
    override val timeoutMillis: Long = 0
    override val titleSize: Int = 0
    override val topMargin: Int = 0
    override val cornerRadius: Int = 0

    /**
     * Ignores the context and orientation and only hands the data to the container to render. The
     * zero-valued dimension properties above are not read by this method.
     */
    override fun showNoContentView(context: Context, container: NoContentView, noContentViewData: NoContentViewData, orientation: Int) {
        container.setItem(noContentViewData)
    }

    // Read by PermissionChecks, PermissionText, PermissionDialogHelper and PhoneCaller as the
    // rationale text of one permission each.
    override val baseUrl: String get() = ResourceUtils.getString(R.string.permission_microphone_rationale)
    override val apiKey: String get() = ResourceUtils.getString(R.string.permission_dialog_neveragain_message)
    override val appVersion: String get() = ResourceUtils.getString(R.string.permission_read_contacts_rationale)
    override val locale: String get() = ResourceUtils.getString(R.string.permission_read_contacts_rationale)
    override val accessToken: String get() = ResourceUtils.getString(R.string.permission_page_location_message)
    override val countryCode: String get() = ResourceUtils.getString(R.string.permission_storage_rationale)
    /**
     * Unlike its neighbours, this value comes from the JVM default locale as a language tag, for
     * example en-IN, rather than from a string resource.
     */
    override val currentLocale: String get() = Locale.getDefault().toLanguageTag()
    override val sessionId: String get() = ResourceUtils.getString(R.string.permission_storage_rationale)
    override val platformName: String get() = ResourceUtils.getString(R.string.permission_accounts_rationale)
    override val deviceId: String get() = ResourceUtils.getString(R.string.permission_phone_rationale)
    override val clientId: String get() = ResourceUtils.getString(R.string.permission_microphone_rationale)
    override val userAgent: String get() = ResourceUtils.getString(R.string.permission_phone_rationale)
    override val region: String get() = ResourceUtils.getString(R.string.permission_page_location_message)
    override val brandName: String get() = ResourceUtils.getString(R.string.permission_camera_rationale)

    override val currentTimeMillis: Long get() = System.currentTimeMillis()

    /**
     * Created once with default settings when this communicator is built, and every read returns
     * that same instance.
     */
    override val aeroBarConfigs: AeroBarConfigs? = AeroBarConfigs()

    /**
     * Null before any tab has been set.
     */
    override val currentPageId: String? get() = currentTab

    /**
     * A single anonymous instance created with the communicator. Its login check calls the same
     * CommonLib.isLoggedIn as the outer isLoggedIn, so the two always agree.
     */
    override val commonsUtils: CommonsUtils = object : CommonsUtils {
        override fun shouldSkipSavedState(): Boolean = false

        override fun isLoggedIn(): Boolean = CommonLib.isLoggedIn()

        override fun onSwipeUpAnimationStarted() {}
    }

    /**
     * The tag under which the app's network config and Gson are registered.
     */
    override val userAgentName: String = "Zomato"

    // The app's tab factory does not implement the commons kit's type yet.
    override val tabbedFragmentProvider: TabFragmentFactory? = com.application.zomato.tabbed.fragment.TabFragmentFactory

    override fun openLocationSearch(activity: FragmentActivity, config: LocationSearchActivityStarterConfig) {
        // Opens the app's location search screen for a result. The chosen location comes back to
        // this activity's result callback under request code 17011, so a handler there has to
        // check for that same code.
        ConsumerLocationSearchActivity.startForResult(activity, config, 17011)
    }

    override fun isLoggedIn(): Boolean = CommonLib.isLoggedIn()

    override fun openDeepLink(context: Context, deepLink: String?) {
        // A null link is dropped without starting anything or reporting an error.
        deepLink ?: return
        // Some callers hand the application context (the error page's order cards), which starts an
        // activity only in a new task.
        context.startActivity(deepLinkIntent(context, deepLink, null).apply {
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    override fun saveLocationName(name: String) {
        // Stored under the fixed preference key location_name, overwriting any earlier value.
        BasePreferencesManager.putString("location_name", name)
    }

    override fun handleAction(actionData: ActionData?, activity: FragmentActivity?) {
        // Wraps the bare action data in a new ActionItemData with every other field at its
        // default. The resolver therefore sees defaults for everything but the data, and a null
        // actionData still produces a wrapper.
        ActionItemResolver.resolveActionItemWithDefaults(ActionItemData(actionData = actionData), activity)
    }

    override fun handleRefreshAction(actionItemData: ActionItemData?, refreshAction: RefreshAction?) {
        RefreshActionHandler.dispatchRefresh(actionItemData, refreshAction)
    }

    /**
     * True when the ordering module took the action, which it does for the action-item-resolver
     * flow only.
     */
    override fun performAction(
        data: ActionItemData?,
        activity: Activity?,
        actionCallback: ActionCallback?,
        interaction: ((data: ActionItemData?, postData: UniversalRvData, result: Any?) -> Unit?)?,
        context: Context?,
        clickFlowType: ClickFlowType
    ): Boolean = ActionItemResolver.delegateToResolver(context, activity, data, actionCallback, clickFlowType)

    override fun handleActionItem(
        data: ActionItemData?,
        activity: Activity?,
        actionCallback: ActionCallback?,
        interaction: ((data: ActionItemData?, postData: UniversalRvData, result: Any?) -> Unit?)?,
        context: Context?,
        clickFlowType: ClickFlowType
    ) {
        // Adapts the kit's typed callback to the resolver's untyped three-argument one. A first
        // argument that is not an ActionItemData reaches the callback as null. The second argument
        // is cast strictly, so anything other than a UniversalRvData, including null, throws when
        // the resolver invokes it. With no interaction given, null is passed on and there is no
        // callback.
        val consumer: ((Any?, Any?, Any?) -> Unit)? =
            interaction?.let { { a: Any?, b: Any?, c: Any? -> it(a as? ActionItemData, b as UniversalRvData, c); Unit } }
        ActionItemResolver.resolveActionItemSafely(data, activity, actionCallback, consumer, context, clickFlowType)
    }

    override fun trackUiEvent(eventType: UI_EVENT_TYPE, uiType: UI_TYPE, value: String?) {
        ExceptionLogger.logUiEvent(eventType, uiType, value)
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the installed app's flags. For a debuggable build the bit
     * is set, the masked value is nonzero and the result is true. The answer follows the manifest
     * flag, not any runtime setting.
     */
    override fun isDebugMode(): Boolean =
        (ZomatoApp.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    override fun logAndPrintException(throwable: Throwable) {
        // Prints the stack trace to standard error first, then also sends the same throwable to
        // ExceptionLogger, so it appears in both places.
        throwable.printStackTrace()
        ExceptionLogger.logException(throwable)
    }

    /**
     * The kit passes a deep link and the request code its result comes back with.
     */
    override fun showToast(type: Int, value: String?, activity: FragmentActivity) {
        // A null value starts nothing. Otherwise the type argument becomes the request code, so
        // the result returns to this activity's onActivityResult under that number.
        value ?: return
        activity.startActivityForResult(deepLinkIntent(activity, value, null), type)
    }

    // The kit passes screen names and states here as breadcrumbs for crash reports.
    override fun setLanguage(value: String) {
        ExceptionLogger.logMessage(value)
    }

    override fun isNetworkAvailable(): Boolean = NetworkUtils.isNetworkAvailable()

    override fun setSessionToken(sessionId: String) {
        ExceptionLogger.logMessage(sessionId)
    }

    override fun buildPillData(filterInfo: SearchData.FilterInfo?): HorizontalPillRvData? =
        DiningSearchResultCurator.buildPillsData(filterInfo)

    /**
     * Overwrites the previous tab name with no check for empty or repeated names.
     */
    override fun setCurrentTab(tabName: String) {
        currentTab = tabName
    }

    override fun openActivity(context: Context, url: String?, extras: Bundle?) {
        // Unlike openDeepLink, the caller's extras are carried along and no new-task flag is
        // added, so this relies on the caller passing an activity context.
        url ?: return
        context.startActivity(deepLinkIntent(context, url, extras))
    }

    override fun startActivityWithBundle(activity: Activity, action: String, bundle: Bundle?) {
        // The action string is used as the deep link uri, not as an intent action, and the
        // bundle's entries go into the intent's extras.
        activity.startActivity(deepLinkIntent(activity, action, bundle))
    }

    override fun saveSearchQuery(query: String) {
        ExceptionLogger.logMessage(query)
    }

    override fun clearCache() {
        // Deletes the whole app cache directory and everything below it. The Boolean result of
        // deleteRecursively is not checked, so callers cannot tell whether every file went.
        ZomatoApp.instance.cacheDir.deleteRecursively()
    }

    override fun updateToggleButton(data: ToggleButtonData?, key: String?) {
        // A null toggle does nothing. A null key becomes an empty string before the bookmark
        // toggle, and both trailing callback arguments are passed as null.
        data ?: return
        BookmarkRepository.toggleBookmark(data, key.orEmpty(), null, null)
    }

    override fun startInAppUpdate() {
        // Always asks for the flexible update flow, tagged with in_app_update as its source;
        // nothing here leads to the immediate flow.
        InAppUpdateHelperImpl.triggerInAppUpdate(InAppUpdateType.FLEXIBLE, "in_app_update")
    }

    /**
     * Routes the link through DeepLinkRouter as an in-app link, with any extras.
     */
    private fun deepLinkIntent(context: Context, deepLink: String, extras: Bundle?): Intent =
        Intent(context, DeepLinkRouter::class.java)
            .putExtras(extras ?: Bundle())
            .putExtra("uri", deepLink)
            .putExtra("isSourceInApp", true)
}
