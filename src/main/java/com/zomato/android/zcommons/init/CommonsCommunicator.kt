/*
 * Declares the single bridge through which the commons kit reaches into the app: app values, login
 * and network state, navigation, action handling, tracking, toasts and settings writes. Because it
 * extends both NoContentViewConfig and AppInfoProvider, one implementation also supplies the
 * empty-state styling and the request identity values. CommonsHolder keeps the instance that the
 * kit calls into.
 */
package com.zomato.android.zcommons.init

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.zcommons.aerobar.AeroBarConfigs
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.android.zcommons.clickAction.ClickFlowType
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.refreshAction.RefreshAction
import com.zomato.android.zcommons.tabbed.fragment.TabFragmentFactory
import com.zomato.android.zcommons.utils.CommonsUtils
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * An implementer must provide every member of both parent interfaces as well as the ones declared
 * here.
 */
interface CommonsCommunicator : NoContentViewConfig, AppInfoProvider {

    /**
     * Exposed as a property so the app decides which clock the kit reads.
     */
    val currentTimeMillis: Long

    val aeroBarConfigs: AeroBarConfigs?

    val currentPageId: String?

    val commonsUtils: CommonsUtils

    val userAgentName: String

    /**
     * Nullable, so callers must cope with an app that supplies no tab fragment factory.
     */
    val tabbedFragmentProvider: TabFragmentFactory?


    fun openLocationSearch(activity: FragmentActivity, config: LocationSearchActivityStarterConfig)
    fun isLoggedIn(): Boolean

    fun openDeepLink(context: Context, deepLink: String?)
    fun saveLocationName(name: String)

    fun handleAction(actionData: ActionData?, activity: FragmentActivity?)

    fun handleRefreshAction(actionItemData: ActionItemData?, refreshAction: RefreshAction?)

    /**
     * Only data is required. The other arguments default to null, and clickFlowType defaults to
     * the crystal action item resolver flow. The Boolean result is whatever the app's
     * implementation reports for the action.
     */
    fun performAction(
        data: ActionItemData?,
        activity: Activity? = null,
        actionCallback: ActionCallback? = null,
        interaction: ((data: ActionItemData?, postData: UniversalRvData, result: Any?) -> Unit?)? = null,
        context: Context? = null,
        clickFlowType: ClickFlowType = FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER
    ) : Boolean

    /**
     * Runs an action the commons kit does not resolve itself, such as an auth action, through the
     * app.
     */
    fun handleActionItem(
        data: ActionItemData?,
        activity: Activity? = null,
        actionCallback: ActionCallback? = null,
        interaction: ((data: ActionItemData?, postData: UniversalRvData, result: Any?) -> Unit?)? = null,
        context: Context? = null,
        clickFlowType: ClickFlowType = FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER
    )

    fun trackUiEvent(eventType: UI_EVENT_TYPE, uiType: UI_TYPE, value: String?)
    fun isDebugMode(): Boolean
    fun logAndPrintException(throwable: Throwable)
    fun showToast(type: Int, value: String?, activity: FragmentActivity)
    fun setLanguage(value : String)
    fun isNetworkAvailable(): Boolean
    fun setSessionToken(sessionId: String)
    /**
     * May return null, for example when filterInfo is null or yields no pills, so callers must
     * handle a missing pill row.
     */
    fun buildPillData(filterInfo: SearchData.FilterInfo?): HorizontalPillRvData?
    fun setCurrentTab(tabName: String)

    /**
     * Takes a URL plus optional extras, while startActivityWithBundle takes an activity and an
     * action string.
     */
    fun openActivity(context: Context, url: String?, extras: Bundle?)
    fun startActivityWithBundle(activity: Activity, action: String, bundle: Bundle?)


    fun saveSearchQuery(query: String)

    fun clearCache()


    fun updateToggleButton(data: ToggleButtonData?, key: String?)

    /**
     * Starts the app's in-app update flow.
     */
    fun startInAppUpdate()
}
