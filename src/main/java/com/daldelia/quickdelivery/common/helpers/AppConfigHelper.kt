/*
 * Sets up the quick-delivery config at startup. It creates and fetches a RemoteConfig unless a
 * finished one already exists, and subscribes to the app refresh flow so the config is fetched
 * again on each refresh. It also loads the information rule set on the main thread, or clears it,
 * depending on a commons-kit flag.
 */
package com.daldelia.quickdelivery.common.helpers

import com.calvizo.calvizoCommonsKit.network.helpers.ExceptionHandlerHelper
import com.calvizo.calvizoCommonsKit.utils.apprefresh.AppRefreshHelper
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.config.ConfigRepo
import com.daldelia.quickdelivery.common.RemoteConfig
import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

object AppConfigHelper {

    /**
     * Assigned only inside initialize, so reading it before then throws; the refresh collector
     * reads whichever instance is current when a refresh arrives.
     */
    lateinit var remoteConfig: RemoteConfig

    val exceptionHandlerForLogger =
        ExceptionHandlerHelper.createExceptionHandler { _, throwable ->
            QuickDeliveryLib.quickDeliverySDKCallback.logAndPrintException(throwable)
        }

    val configRepo: ConfigRepo by lazy { ConfigRepo() }

    fun initialize() {
        val context = QuickDeliveryLib.appContext
        // Create and fetch a new config unless one has already finished loading
        if (!::remoteConfig.isInitialized || remoteConfig.isRemoteConfigDone.value != true) {
            remoteConfig = RemoteConfig(
                context
            )
            remoteConfig.fetchConfig()
        }
        GlobalScope.launch {
            // collectLatest cancels a still-running block when a newer refresh is emitted, so only
            // the latest refresh's fetch is allowed to finish.
            AppRefreshHelper.refreshFlow.collectLatest {
                remoteConfig.fetchConfig()
            }
        }
        // Exceptions thrown in this block go to exceptionHandlerForLogger, which logs them through
        // the SDK callback; a false or null flag posts null so observers of the rule set hide the
        // strip.
        MainScope().launch(exceptionHandlerForLogger) {
            when (calvizoCommonsKitCallback.isFetchInformationRuleSetForBottomSheetEnabled()) {
                true -> InformationStripHelper.fetchUpdatedInformationRuleSet(true)
                else -> InformationStripHelper.informationRuleSet.postValue(null)
            }
        }
    }

}
