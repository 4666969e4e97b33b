/*
 * Keeps process-wide state for the quick-delivery library: flags, the app context, an error
 * reporter, an order completion handler and a database from which cart and preference managers are
 * built lazily. fetchConfigs loads the primary and secondary configs concurrently, and
 * updateUserDetails syncs the stored user ids with the analytics user attributes. database and
 * quickDeliverySDKCallback must be assigned before first use, or reading them throws.
 */
package com.daldelia.quickdelivery

import android.content.Context
import com.calvizo.calvizoCommonsCode.common.configCall.ConfigCall
import com.calvizo.calvizoCommonsCode.common.models.LatLon
import com.calvizo.calvizoCommonsCode.common.util.commonCoroutineContext
import com.calvizo.calvizoCommonsKit.base.preferences.SynchronousPreferencesManager
import com.calvizo.calvizoCommonsKit.models.LocationDetails
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppProvider
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import com.application.zomato.tabbed.home.QuickDeliveryInit
import com.daldelia.blinkitanalytics.identification.AttributeRegistry
import com.daldelia.blinkitanalytics.identification.model.UserModel
import com.daldelia.quickdelivery.base.ActivityLifecycleHandler
import com.daldelia.quickdelivery.base.ActivityStackProviderImpl
import com.daldelia.quickdelivery.base.init.ErrorReporter
import com.daldelia.quickdelivery.service.database.AppDatabase
import com.daldelia.quickdelivery.service.database.cart.CartDBManager
import com.daldelia.quickdelivery.service.database.preferences.PreferencesDBManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

object QuickDeliveryLib {

    var isLoggingEnabled = false
    var isSdkInitialized = false
    var appContext: Context? = null
    /**
     * Built on first access, so one handler with one activity stack provider is shared for the
     * whole process.
     */
    internal val activityLifecycleHandler: ActivityLifecycleHandler by lazy {
        ActivityLifecycleHandler(
            activityStackProvider = ActivityStackProviderImpl()
        )
    }
    lateinit var quickDeliverySDKCallback: ErrorReporter

    /** Told when an order placed from the cart completes; the host app may replace it. */
    var orderCompletionHandler: OrderCompletionHandler = OrderCompletionHandler { }

    /**
     * Must be set before cartDBManager or preferencesDBManager is first read, since their lazy
     * blocks read it.
     */
    lateinit var database: AppDatabase
    /**
     * The DAO is taken once on first access, so assigning a new database afterwards does not
     * change an existing manager.
     */
    val cartDBManager by lazy { CartDBManager(database.cartDao()) }
    val preferencesDBManager by lazy { PreferencesDBManager(database.preferencesDao()) }
    fun fetchConfigs(location: LocationDetails) {
        MainScope().launch(commonCoroutineContext) {
            // Both requests start at once; awaitAll waits for both and rethrows if either fails.
            awaitAll(
                async {
                    ConfigCall.fetchPrimaryConfig(
                        LatLon(location.latitude.toString(), location.longitude.toString())
                    )
                },
                async {
                    // Passes "0" when no last visit timestamp is stored.
                    ConfigCall.fetchSecondaryConfig(
                        offersLastVisitTsStr = SynchronousPreferencesManager.instance.getString(
                            "offer_zone_last_visit_ts",
                            "0"
                        )
                    )
                }
            )
        }
    }

    fun updateUserDetails(userId: Int?, externalUserId: Int?) {
        // A null id removes the stored key instead of writing a value, so passing nulls clears
        // both ids.
        userId?.let { SynchronousPreferencesManager.instance.putInt(it, "user_id") } ?: run {
            SynchronousPreferencesManager.instance.remove("user_id")
        }
        externalUserId?.let {
            SynchronousPreferencesManager.instance.putInt(it, "external_user_id")
        } ?: run {
            SynchronousPreferencesManager.instance.remove("external_user_id")
        }

        // Ids are passed as strings, e.g. userId 42 becomes "42", and null stays null.
        AttributeRegistry.userAttributes.update(
            UserModel(
                userId = userId?.toString(),
                phoneNumber = when (HostAppProvider.getHostAppType()) {
                    // Phone and email come from the host's user details only when the host app is
                    // CALVIZO; any other host gets null for both.
                    HostAppType.CALVIZO -> QuickDeliveryInit.userDetailsResponse?.userDetails?.phoneNumber
                    else -> null
                },
                email = when (HostAppProvider.getHostAppType()) {
                    HostAppType.CALVIZO -> QuickDeliveryInit.userDetailsResponse?.userDetails?.email
                    else -> null
                },
                externalUserId = externalUserId?.toString()
            ),
        )
    }
}
