package com.application.zomato.tabbed.home

import android.content.Context
import android.net.Uri
import com.calvizo.calvizoCommonsKit.models.LocationDetails
import com.calvizo.calvizoCommonsKit.models.UserAddress
import androidx.room.Room
import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback
import com.calvizo.calvizoCommonsKit.base.preferences.SynchronousPreferencesManager
import com.daldelia.quickdelivery.QuickDeliveryFacade
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.service.database.AppDatabase
import com.daldelia.quickdelivery.base.init.ErrorReporter
import com.daldelia.quickdelivery.base.init.UserDetailsResponse
import com.daldelia.quickdelivery.common.helpers.AppConfigHelper
import com.daldelia.quickdelivery.common.deeplink.DeepLinkHandler

/**
 * The host's entry to the quick delivery SDK: keeps the user's location, address and details that
 * the SDK is started with, and hands deeplinks over to it.
 */
object QuickDeliveryInit {

    /**
     * The host callbacks the SDK reports to; set by the host before the SDK is initialized.
     */
    lateinit var initModel: ErrorReporter

    private var locationDetails: LocationDetails? = null
    private var userAddress: UserAddress? = null
    var userDetailsResponse: UserDetailsResponse? = null
        private set

    val isInitialized: Boolean
        get() = QuickDeliveryLib.isSdkInitialized

    fun getLocationDetails(): LocationDetails? = locationDetails

    fun getUserAddress(): UserAddress? = userAddress

    fun initialize(applicationContext: Context, isReactNative: Boolean) {
        QuickDeliveryLib.appContext = applicationContext
        if (::initModel.isInitialized) {
            QuickDeliveryLib.quickDeliverySDKCallback = initModel
        }
        // The commons kit's callbacks go to the host's through the SDK's facade; the SDK keeps its
        // cart and preferences in its own database.
        calvizoCommonsKitCallback = QuickDeliveryFacade()
        // The kit's own preferences (cart id, promo code) are read and written through this manager.
        SynchronousPreferencesManager.preferences =
            applicationContext.getSharedPreferences("quick_delivery_prefs", Context.MODE_PRIVATE)
        QuickDeliveryLib.database = AppDatabase.instance ?: Room.databaseBuilder(
            applicationContext, AppDatabase::class.java, "quick_delivery_db"
        ).build().also { AppDatabase.instance = it }
        QuickDeliveryLib.isSdkInitialized = true
        // The kit's remote config (web domains, search and cancel lists) is read once it runs.
        AppConfigHelper.initialize()
        locationDetails?.let { QuickDeliveryLib.fetchConfigs(it) }
    }

    /**
     * A new address also moves the location; the SDK's configs are fetched again for it once
     * the SDK runs.
     */
    fun setUserLocation(address: UserAddress) {
        userAddress = address
        address.location?.let {
            locationDetails = it
            if (isInitialized) QuickDeliveryLib.fetchConfigs(it)
        }
    }

    fun onUserFetch(response: UserDetailsResponse) {
        userDetailsResponse = response
    }

    fun handleDeeplink(context: Context, deepLink: String?) {
        DeepLinkHandler.openDeeplink(context, kitLink(deepLink), null)
    }

    fun openGroceryDeeplink(context: Context, deepLink: String) {
        DeepLinkHandler.openDeeplink(context, kitLink(deepLink), null)
    }

    /**
     * The app's grocery link names the SDK's page in its path: appscheme://grocery/search-products?q=milk
     * opens the SDK's daldelia://search-products?q=milk. Other links are handed over as they are.
     */
    private fun kitLink(deepLink: String?): String? {
        val uri = deepLink?.let { Uri.parse(it) } ?: return deepLink
        val page = uri.pathSegments.firstOrNull()
        if (uri.host != "grocery" || page == null) return deepLink
        return uri.buildUpon().scheme("daldelia").encodedAuthority(page)
            .path(uri.pathSegments.drop(1).joinToString("/")).build().toString()
    }
}
