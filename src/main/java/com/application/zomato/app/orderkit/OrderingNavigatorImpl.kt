/*
 * Connects the ordering SDK, the location kit and the cart code to the app. It turns their
 * callbacks into activity launches, calls to the cart and saved-cart stores, and reads of
 * remote-config and app-config flags. Location changes enter through onRawLocationChanged,
 * onLocationUpdated or the fetch methods and go to HomeDataFetcherImpl. Its answer comes back
 * through one of the two nested callbacks, which write the home repository and then tell a
 * LocationFetchCommunicator. Cart state is not held here: the methods read and clear shared
 * objects such as InstantCartManagerImpl and HomeCartItemsHolder. Many overrides just forward to
 * another method of this class.
 */
package com.application.zomato.app.orderkit

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.app.CommonLib
import com.application.zomato.app.ZomatoApp
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.app.AppLifecycleHandler
import com.application.zomato.appRating.AppRatingManager
import com.application.zomato.gallery.ZGallery
import com.application.zomato.helpers.PreferencesManager
import com.application.zomato.location.address.activity.AddressFormActivity
import com.application.zomato.location.address.init.AddressFormInitModel
import com.application.zomato.location.search.ConsumerLocationSearchActivity
import com.application.zomato.main.ActivityConfigHolder
import com.application.zomato.main.AppConfigCallback
import com.application.zomato.network.NetworkPreferences
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.pro.homepage.view.ProHomePageInitModel
import com.application.zomato.pro.planPage.v2.view.ProPlanPageV2Fragment
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.tabbed.home.HomeCartItemsHolder
import com.application.zomato.tabbed.home.HomeDataFetcherImpl
import com.application.zomato.tabbed.home.HomeRepoProvider
import com.application.zomato.tabbed.home.InstantCartManagerImpl
import com.application.zomato.tabbed.home.QuickDeliveryInit
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.home.HomeResponseCallback
import com.application.zomato.tabbed.showcase.ShowcaseActivity
import com.application.zomato.utils.RemoteConfigFlagEnabledStatus
import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.calvizo.calvizoCommonsKit.models.LocationDetails
import com.calvizo.calvizoCommonsKit.models.UserAddress
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.db.SavedCartWrapper
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewActivity
import com.library.zomato.ordering.init.OrderingActions
import com.library.zomato.ordering.common.OrderSDK
import com.zomato.ui.android.restaurantCarousel.BaseCarouselViewModel
import com.library.zomato.ordering.listeners.CartListener
import com.library.zomato.ordering.location.address.init.AddressFormSource
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.menucart.gold.data.GoldPlanPageActionData
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Activity
import com.library.zomato.ordering.searchv14.SearchDeeplinkStore
import com.library.zomato.ordering.searchv14.SearchV14Activity
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.LocationHost
import com.zomato.android.locationkit.fetcher.communicators.LocationFetchCommunicator
import com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.genericlisting.view.GenericListingActivity
import com.zomato.android.zcommons.webview.ui.WebViewActivity
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3InitModel
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.DraftDBWrapper
import com.zomato.restaurantkit.newRestaurant.viewmodel.RestaurantPhotosViewModel
import com.zomato.ui.android.restaurantCarousel.CarouselInteractionListener
import com.zomato.ui.android.utils.ActivityUtils
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.OpenGenericListingPageAction
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zdatakit.utils.Utils

import java.io.Serializable

/**
 * One instance serves as OrderingActions, CartListener, LocationHost and both OrderSDK host
 * interfaces, so the same object answers navigation, cart and location calls. Most methods take
 * the Activity to launch from. Those that do not either use the stored application context or ask
 * AppLifecycleHandler for the current one and do nothing when it is null.
 */
class OrderingNavigatorImpl(contextApp: Context) : OrderingActions, CartListener, LocationHost,
    OrderSDK.HostActivityListener, OrderSDK.Communicator {
    /**
     * Keeps the application context rather than the one passed in, so storing it does not keep an
     * Activity reference. It backs both the context property and getAppContext, and
     * openOrderTrackingPage launches from it.
     */
    @JvmField
    val appContext: Context = contextApp.applicationContext
    /**
     * One provider per instance. Every saved-cart method here (update, remove, clear, show,
     * subtitle reset) goes through it, so they all act on the same provider.
     */
    @JvmField
    val savedCartAerobarProvider = SavedCartAerobarProviderImpl()

    /**
     * Used by fetchHomeDataAndNotify and onLocationUpdated. A response with a location is cached
     * in LocationManager2, published to the home repository as success, and only then reported. A
     * response without a location is handled as a failure.
     */
    class LocationFetchCallback(private val communicator: LocationFetchCommunicator?) : HomeResponseCallback() {
        override fun onSuccess(response: HomeData) {
            super.onSuccess(response)
            response.location?.let {
                val comm = communicator
                // Caching comes before the repository update and the callback, so anything those
                // trigger already reads the new location.
                LocationManager2.onLocationCached(it, true)
                HomeRepoProvider.getRepo().setHomeData(Resource.success(response))
                // When the communicator is null this expression yields null, so the elvis branch
                // runs handleResult(null). That call does nothing, because it also goes through
                // the null communicator.
                comm?.onLocationFetched(it)
            } ?: handleResult(null)
        }

        // On failure only the communicator is told; unlike HomeRefreshCallback, the repository's
        // home data is left unchanged.
        override fun handleResult(data: HomeData?) {
            communicator?.onLocationFetchFailed()
        }
    }

    /**
     * Used by fetchHomeDataForLocation, which first puts the repository into loading. This
     * callback always ends that state: success when a location is returned, error otherwise.
     * Unlike LocationFetchCallback, it does not cache the location in LocationManager2.
     */
    class HomeRefreshCallback(
        private val shouldAnimateScreenOnFetch: Boolean,
        private val communicator: LocationFetchCommunicator?
    ) : HomeResponseCallback() {
        override fun onSuccess(response: HomeData) {
            super.onSuccess(response)
            response.location?.let {
                HomeRepoProvider.getRepo().setHomeData(Resource.success(response))
                communicator?.onLocationFetched(it)
                // The explicit Unit keeps the let block non-null even when the communicator is
                // null. So the elvis branch runs only when the response has no location, and a
                // successful response is never also written as an error.
                Unit
            } ?: handleResult(null)
        }

        override fun handleResult(data: HomeData?) {
            // Writing error replaces the loading state set before the request; data is the failed
            // response or null.
            HomeRepoProvider.getRepo().setHomeData(Resource.error(data = data))
            communicator?.onLocationFetchFailed()
        }
    }

    override fun createFloatingView(activity: FragmentActivity?): View? {
        // Only the restaurant menu-cart screen gets a floating view; any other activity, or null,
        // gets null.
        val resMenuCartActivity = activity as? ResMenuCartActivity ?: return null
        // The comparison ignores case, so "MENU" also counts. A null view model or tab id gives
        // false, which hides the tab view.
        val isMenuTabSelected = resMenuCartActivity.resMenuViewModel?.selectedTabId
            ?.equals("menu", ignoreCase = true) == true
        resMenuCartActivity.binding?.menuTabView?.visibility = if (isMenuTabSelected) View.VISIBLE else View.GONE
        return resMenuCartActivity.binding?.menuTabView
    }

    override fun startCommonFlow(activity: Activity, source: String) {
        CommonLib.openZomatoActivity(false, activity, source, null)
    }

    override fun handleAction(
        context: Context,
        actionItemData: ActionItemData,
        actionListener: ActionCallback?,
        shouldUseActionItemResolver: Boolean
    ) {
        // True routes through the app's action-item resolver. Otherwise the click-action handler
        // dispatches directly, still tagged with the resolver flow type.
        if (shouldUseActionItemResolver) {
            resolveActionItem(context, actionItemData, actionListener)
        } else {
            ZomatoClickActionHandler.dispatchClickAction(
                actionItemData,
                actionCallback = actionListener,
                context = context,
                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER,
            )
        }
    }

    override fun buildIntent(
        resId: Int,
        acitvityContext: Context
    ): Intent {
        // The same res_id bundle goes both to the intent factory and under the "Init" extra, so
        // the screen receives the id in both places.
        val bundle = Bundle().apply {
            putInt("res_id", resId)
        }
        return ResMenuCartActivity.IntentFactory.buildIntent(
            acitvityContext,
            bundle,
            resId,
            ResMenuInitModel.Flow.DINING,
            null
        ).putExtra("Init", bundle)
    }

    /**
     * Opens the menu flow rather than dining; a bundle without "res_id" gives id 0.
     */
    fun openResMenuCart(context: Context, bundle: Bundle) {
        val resId = bundle.getInt("res_id", 0)
        context.startActivity(
            ResMenuCartActivity.IntentFactory.buildIntent(
                context,
                bundle,
                resId,
                ResMenuInitModel.Flow.MENU,
                null
            )
        )
    }

    /**
     * Writes the deeplink and the in-app flag into the caller's own bundle, so the caller's object
     * is changed. DeepLinkRouter receives them as "uri" and "isSourceInApp" along with any other
     * extras the bundle holds.
     */
    override fun openDeepLink(activity: Activity, deeplink: String, bundle: Bundle) {
        bundle.putString("uri", deeplink)
        bundle.putBoolean("isSourceInApp", true)
        activity.startActivity(
            Intent(activity, DeepLinkRouter::class.java)
                .putExtras(bundle)
        )
    }

    /**
     * Same routing as the bundle overload but with a fresh bundle, so no caller data is touched or
     * forwarded.
     */
    fun openDeepLink(activity: Activity, deeplink: String) {
        activity.startActivity(
            Intent(activity, DeepLinkRouter::class.java).apply {
                val bundle = Bundle()
                bundle.putString("uri", deeplink)
                bundle.putBoolean("isSourceInApp", true)
                putExtras(bundle)
            }
        )
    }

    /**
     * resultCode is used as the request code, so the result returns to this activity's
     * onActivityResult under that value.
     */
    fun openDeepLinkForResult(activity: Activity, deeplink: String, resultCode: Int) {
        activity.startActivityForResult(
            Intent(activity, DeepLinkRouter::class.java).apply {
                val bundle = Bundle()
                bundle.putString("uri", deeplink)
                bundle.putBoolean("isSourceInApp", true)
                putExtras(bundle)
            },
            resultCode
        )
    }

    override fun isAppRatingShown(context: Context?): Boolean {
        val ratingHelper = AppRatingManager.getInstance(context)
        // True only when the manager exists, has a dialog and that dialog is showing; a missing
        // manager or dialog gives false.
        return if (ratingHelper != null) ratingHelper.dialog?.isShowing == true else false
    }

    fun showAppRating(interactionSource: Int) {
        // Uses whatever context is current; when there is none, the action is not counted.
        AppLifecycleHandler.getCurrentContext()?.let {
            AppRatingManager.getInstance(it).onActionCounted(interactionSource, "")
        }
    }

    fun showAppRatingForTab(activity: FragmentActivity?, tabId: String) {
        activity?.let {
            // Counts the action with the constant 4 and the tab id, where showAppRating passes the
            // caller's source and an empty string.
            AppRatingManager.getInstance(it).onActionCounted(4, tabId)
        }
    }

    override val context: Context get() = appContext

    /**
     * Returns the LocationManager2 object itself, so all location settings go through that single
     * shared object.
     */
    override val locationConfig: LocationManager2 get() {
        return LocationManager2
    }

    override fun setUserLocation(
        locationId: Int,
        location36: ZLatLng?,
        label: String,
        locationLabel: String?,
        locationSubtitle: String?,
        place: String?
    ) {
        // A null position sets nothing. An id of 0 becomes -1 before the address is built: id 0 is
        // stored as -1, while id 42 stays 42. place is stored as the geohash.
        location36?.let { location ->
            QuickDeliveryInit.setUserLocation(
                UserAddress(
                    if (locationId == 0) -1 else locationId,
                    LocationDetails(location.latitude, location.longitude),
                    label,
                    locationLabel,
                    locationSubtitle,
                    geoHash = place
                )
            )
        }
    }

    fun isUserRed(): Boolean {
        // Read from preferences with false as the default; isProUser and isGoldActive both return
        // this same value.
        return BasePreferencesManager.getBoolean("is_user_red", false)
    }

    fun setAccessUUID(accessUUID: String) {
        ZomatoApp.networkPreferences.setAccessUUID(accessUUID)
    }

    override fun openLocationSearch(activity: Activity, starterConfig: LocationSearchActivityStarterConfig) {
        // Always uses 17011; startLocationSearchForResult is the variant where the caller chooses
        // the code.
        ConsumerLocationSearchActivity.startForResult(
            activity,
            starterConfig,
            17011
        )
    }

    override fun openLocationSearchFromFragment(
        fragment: Fragment,
        starterConfig: LocationSearchActivityStarterConfig
    ) {
        // A detached fragment, or one whose activity is finishing or destroyed, yields null, and
        // no search is started.
        val validFragment = fragment.takeIf {
            it.isAdded && it.activity?.let { !it.isFinishing && !it.isDestroyed } == true
        }
        validFragment?.context?.let { context ->
            validFragment.startActivityForResult(
                ConsumerLocationSearchActivity.createIntent(
                    context,
                    starterConfig
                ),
                323
            )
            (context as? Activity)?.overridePendingTransition(
                R.anim.location_slide_in_bottom,
                R.anim.location_slide_out_bottom
            )
        }
    }

    override fun createLocationSearchIntent(
        activity: Activity,
        starterConfig: LocationSearchActivityStarterConfig
    ): Intent {
        // Builds the same screen's intent without starting it, so the caller decides how and when
        // to launch it.
        return ConsumerLocationSearchActivity.createIntent(
            activity,
            starterConfig
        )
    }

    override fun startLocationSearchForResult(
        activity: Activity,
        starterConfig: LocationSearchActivityStarterConfig,
        resultCode: Int
    ) {
        ConsumerLocationSearchActivity.startForResult(
            activity,
            starterConfig,
            resultCode
        )
    }

    override fun fetchHomeDataAndNotify(
        zomatoLocation: ZomatoLocation,
        communicator: LocationFetchCommunicator?,
        source: String,
        refreshHome: Boolean,
    ) {
        // The source string is written as addressId and the geohash is cleared before the request,
        // so the request carries these contextual values.
        ContextualParamsHolder.addressId = source
        ContextualParamsHolder.geohash = null
        // The caller's refreshHome flag is passed through. Results arrive in
        // LocationFetchCallback, which also caches the location.
        HomeDataFetcherImpl().requestHomeByLocation(
            zomatoLocation,
            LocationFetchCallback(communicator),
            source,
            refreshHome,
            null,
            null
        )
    }

    override fun fetchHomeDataForLocation(
        zomatoLocation: ZomatoLocation,
        communicator: LocationFetchCommunicator?,
        source: String,
        shouldAnimateScreenOnFetch: Boolean,
    ) {
        ContextualParamsHolder.addressId = source
        ContextualParamsHolder.geohash = null
        // Loading is published first so observers of the home repository see progress;
        // HomeRefreshCallback later replaces it with success or error.
        HomeRepoProvider.getRepo().setHomeData(Resource.loading())
        // refreshHome is always false on this path, whatever the caller passes.
        HomeDataFetcherImpl().requestHomeByLocation(
            zomatoLocation,
            HomeRefreshCallback(shouldAnimateScreenOnFetch, communicator),
            source,
            false,
            null,
            null
        )
    }

    override fun fetchHomeDataForDeviceLocation(location: Location, isModalOnCurrentLocationUsed: Boolean) {
        // Accuracy is sent only when the current-location modal was not used and the fix reports
        // an accuracy. It is truncated, so 12.8 becomes 12.
        val accuracy = if (isModalOnCurrentLocationUsed) null else {
            location.takeIf { it.hasAccuracy() }?.accuracy?.toInt()
        }
        // The fix time in milliseconds is sent only together with an accuracy; with no accuracy,
        // both are null.
        val timestamp = accuracy?.let { location.time.toString() }
        val mockFlag = LocationHelper.getLocationMockStatus(location)
        // The fix's own coordinates go first, then the coordinates LocationHelper currently holds,
        // which need not match this fix.
        HomeDataFetcherImpl().requestHomeByCoordinates(
            location.latitude,
            location.longitude,
            ZLatLng(
                LocationHelper.getInstance().coordinates.latitude,
                LocationHelper.getInstance().coordinates.longitude
            ),
            isModalOnCurrentLocationUsed,
            accuracy,
            timestamp,
            location.altitude,
            location.speed, // the callee takes speed after altitude (as HomeDataRequester passes it); mockFlag has no parameter
            LocationLoadedCallback(),
            "",
            null,
            null,
            null
        )
    }

    override fun getCartCount(): Int? {
        return InstantCartManagerImpl.cartCount
    }

    override fun getRestaurantId(): String? {
        return InstantCartManagerImpl.restaurantId
    }

    override fun getAppContext(): Context {
        return appContext
    }

    override fun isCartEmpty(): Boolean {
        // The answer comes only from the "is_menu_optimisation_enabled" remote flag and the stored
        // email; the cart contents are not read.
        val flagStatus = FirebaseRemoteConfig.getInstance().getValue("is_menu_optimisation_enabled").asString()
        // Comparisons ignore case. NONE gives false, and any value that is neither NONE nor
        // INTERNAL gives true. Only INTERNAL goes on to the email check below.
        if (flagStatus.equals(RemoteConfigFlagEnabledStatus.NONE.enabledStatus, ignoreCase = true)) return false
        if (!flagStatus.equals(RemoteConfigFlagEnabledStatus.INTERNAL.enabledStatus, ignoreCase = true)) return true
        // Internal rollout: only enabled for staff accounts
        return try {
            BasePreferencesManager.getString("email", "")?.contains("@staff.example") == true
        } catch (e: Exception) {
            // A failure while reading preferences is logged and gives false.
            ExceptionLogger.logException(e)
            false
        }
    }

    override fun onCartUpdated() {
    }

    override fun openMenuCart(activity: MenuCartActivity, map: HashMap<String, Any?>) {
        // Null values are dropped and the rest are turned into strings: {"amount" to 250, "note"
        // to null} becomes {"amount": "250"}.
        val initModel = ZomatoPayV3InitModel(HashMap(map.filterValues { it != null }.mapValues { it.value.toString() }))
        val fragment = ZomatoPayV3CartFragment().apply {
            arguments = Bundle().apply {
                putSerializable("init_model", initModel)
            }
        }
        // The fragment is added into the activity's cart container through the cart fragment
        // manager the activity exposes, under a fixed tag.
        ActivityUtils.addFragment(
            fragment,
            R.id.cart_full_container,
            activity.getCartFragmentManager(),
            "ZomatoPayV3CartFragment"
        )
    }

    override fun refreshCart() {
        // Asks the cart manager to fetch aerobar cart info; prepareCart and onRefreshRequested
        // both end up here.
        InstantCartManagerImpl.getAerobarCartInfo()
    }

    override fun clearCartItems() {
        // resetCartState and onCartCleared both reach this; it clears the holder's map of cart
        // items by restaurant.
        HomeCartItemsHolder.cartItems.clear()
    }

    override fun getCartItemsByRestaurant(): HashMap<String, ArrayList<OrderItem>> {
        return HomeCartItemsHolder.cartItems
    }

    override fun getSavedCartItems(): HashMap<String, ArrayList<OrderItem>> {
        return InstantCartManagerImpl.instantCartItems
    }

    override fun isCartSynced(): Boolean {
        return ZomatoApp.instance.appConfig.cartSyncEnabled
    }

    override fun isDeliveryAvailable(): Boolean {
        // Same decision as isCartEmpty but read from the "is_menu_search_optimisation_enabled"
        // flag; no delivery data is read.
        val flagStatus = FirebaseRemoteConfig.getInstance().getValue("is_menu_search_optimisation_enabled").asString()
        if (flagStatus.equals(RemoteConfigFlagEnabledStatus.NONE.enabledStatus, ignoreCase = true)) return false
        if (!flagStatus.equals(RemoteConfigFlagEnabledStatus.INTERNAL.enabledStatus, ignoreCase = true)) return true
        // Internal rollout: only enabled for staff accounts
        return try {
            BasePreferencesManager.getString("email", "")?.contains("@staff.example") == true
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            false
        }
    }

    override fun scheduleCartRefresh() {
        // Goes through the manager's debounced refresh rather than the direct fetch that
        // refreshCart uses.
        InstantCartManagerImpl.refreshAerobarCartDebounce()
    }

    override fun cancelCartRequests() {
        // Only sets the manager's invalidated flag; no request is stopped in this method.
        InstantCartManagerImpl.isInvalidated = true
    }

    override fun addCartItem(orderItem: OrderItem) {
        InstantCartManagerImpl.addOrRemoveCartItem(orderItem)
    }

    fun openHome(activity: FragmentActivity?) {
        // A null activity opens nothing.
        activity ?: return
        Intent(activity, HomeActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity forward and removes the
            // screens above it, instead of stacking a new copy.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(this)
        }
    }

    fun openHomeOrSplash(context: Activity) {
        (if (CommonLib.isLoggedIn()) {
        Intent(context, HomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        } else Intent(context, Splash::class.java))
            .also {
                context.startActivity(it)
            }
    }

    fun openHomeThenIntent(activity: Activity?, intent: Intent?) {
        activity ?: return
        // The task stack puts HomeActivity under the given intent, so Back from that screen lands
        // on home. The intent must be non-null, or the !! throws.
        TaskStackBuilder.create(activity)
            .addNextIntent(Intent(activity, HomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            })
            .addNextIntent(intent!!)
            .startActivities()
        // The calling activity is finished after the stack starts, so it does not remain behind
        // the new screens.
        activity.finish()
    }

    override fun openAddress(
        context: Context,
        source: AddressFormSource,
        requestId: Int?,
        additionalAttributes: Map<String, String>?,
        locationShowHeaderType: Int?
    ) {
        // Null attributes become an empty map.
        val config = AddressFormInitModel(additionalAttributes.orEmpty(), locationShowHeaderType, source)
        val intent = Intent(context, AddressFormActivity::class.java)
        intent.putExtra("extra_init_model", config)
        // The request id is used only when the context resolves to an Activity. Otherwise the form
        // opens without a result, and requestId is ignored.
        if (requestId != null && ViewUtils2.getActivity(context) != null) {
            ViewUtils2.getActivity(context)?.startActivityForResult(intent, requestId)
        } else {
            context.startActivity(intent)
        }
    }

    fun createProPlanPageFragment(data: GoldPlanPageActionData?): ProPlanPageV2Fragment {
        // The page is marked as started for result and uses the small design; null data gives null
        // params.
        val initModel = ProHomePageInitModel(data?.params).apply {
            startedForResult = true
            useSmallDesign = true
        }
        return ProPlanPageV2Fragment.newInstance(initModel)
    }

    override fun createRestaurantViewModel(
        listener: CarouselInteractionListener?
    ): RestaurantPhotosViewModel {
        return RestaurantPhotosViewModel(listener)
    }

    fun trimAppMemory() {
        // Passes the critical running level to the app's own onTrimMemory; onLowMemory calls this.
        ZomatoApp.instance.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)
    }

    override fun restoreCartState(activity: FragmentActivity, bundle: Bundle) {
        // Opens ShowcaseActivity with the given extras and no transition animation; no cart data
        // is read here.
        Intent(activity, ShowcaseActivity::class.java).apply {
            putExtras(bundle)
            activity.startActivity(this)
            activity.overridePendingTransition(0, 0)
        }
    }

    fun openDelivery(activity: Activity, bundle: Bundle) {
        // Reads the "delivery" entry from the stored search deeplinks. A missing store or entry
        // passes an empty deeplink to Utils.openDeeplink.
        val deepLink = SearchDeeplinkStore.deeplinks?.get("delivery")
        Utils.openDeeplink(activity, deepLink ?: "", bundle)
    }

    fun isFeatureFlag22Enabled(): Boolean {
        return ZomatoApp.instance.appConfig.inAppNotificationOrderSummary
    }

    fun isFeatureFlag28Enabled(): Boolean {
        return ZomatoApp.instance.appConfig.showDsCoupons
    }

    override fun isMenuCartVisible(): Boolean {
        // The answer comes from the call for key "enable_map_poi_experiment"; no cart screen is
        // checked.
        return android.support.v4.media.d.C("enable_map_poi_experiment")
    }

    override fun createOrderTrackingIntent(activtyContext: Context, type: String): Intent? {
        // Maps an interaction source to a screen, and any unknown type returns null. For example,
        // "key_interaction_source_restaurant" gives the dining menu with restaurant id 0 and an
        // empty bundle. "key_interaction_source_order_tracking" gives CrystalActivityV2, and
        // "key_interaction_source_crystal" gives OrderSummaryActivity.
        return when(type) {
        "key_interaction_source_home", "init_source_deeplink" ->
            Intent(activtyContext, HomeActivity::class.java)
        "key_interaction_source_search" ->
            SearchV14Activity.Launcher.createIntentFromMap(activtyContext, null)
        "key_interaction_source_auto_suggestion" ->
            AutoSuggestionV14Activity.createIntent(
                activtyContext, null, null, null, null, null, null, null, null, null, null, null, false
            )
        "key_interaction_source_restaurant" ->
            ResMenuCartActivity.IntentFactory.buildIntent(
                activtyContext,
                Bundle(),
                0,
                ResMenuInitModel.Flow.DINING,
                null
            )
        "key_interaction_source_order_tracking" ->
            Intent(activtyContext, CrystalActivityV2::class.java)
        "key_interaction_source_crystal" ->
            Intent(activtyContext, OrderSummaryActivity::class.java)
        "qr_capture" -> Intent(activtyContext, QrCaptureActivity::class.java)
        "dine_table_view" -> Intent(activtyContext, DineTableReviewActivity::class.java)
        else -> null
    }
    }

    fun resetAerobarSubtitles() {
        // Forwards to the shared provider; onCartSaved also calls this.
        savedCartAerobarProvider.resetAerobarSubtitles()
    }

    fun startVerification(activity: Activity, verificationType: String, postBackParams: String) {
        // No-op
    }

    override fun updateSavedCart(restaurantId: Int, identifier: SavedCartIdentifier?) {
        savedCartAerobarProvider.showSavedCart(restaurantId, identifier)
    }

    fun getSavedCartSize(identifier: SavedCartIdentifier?): Int {
        // Counts every saved cart stored under the identifier; a null identifier is passed
        // straight to SavedCartWrapper.
        return SavedCartWrapper.getAllSavedCartsForCartIdentifier(identifier).size
    }

    fun removeSavedCart(identifier: SavedCartIdentifier?) {
        // The provider maps the identifier to an aerobar type, and the identifier's name selects
        // the cart; a null identifier gives a null name.
        savedCartAerobarProvider.aerobar.removeSavedCart(savedCartAerobarProvider.getAerobarType2(identifier), identifier?.name)
    }

    fun removeAllSavedCarts() {
        savedCartAerobarProvider.removeAllSavedCarts()
    }

    fun onSavedCartPause() {
    }

    fun clear() {
        savedCartAerobarProvider.clear()
    }

    fun showAllSavedCarts() {
        savedCartAerobarProvider.showAllSavedCarts()
    }

    fun openPlayStoreListing(activity: Activity) {
        // A device with no handler for market links throws ActivityNotFoundException, which is
        // logged and otherwise ignored.
        try {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.application.zomato"))
            )
        } catch (e: ActivityNotFoundException) {
            ExceptionLogger.logException(e)
        }
    }

    override fun openListingPage(
        activity: Activity?,
        openGenericListingPageAction: OpenGenericListingPageAction
    ) {
        // If apiCallActionData is missing, the url, post params and body are all null; the title
        // is fixed.
        GenericListingActivity.start(
            activity,
            openGenericListingPageAction.apiCallActionData?.url,
            openGenericListingPageAction.apiCallActionData?.postParams,
            openGenericListingPageAction.headerData,
            openGenericListingPageAction.apiCallActionData?.postBody,
            openGenericListingPageAction.bgColorData,
            "Zomato",
            openGenericListingPageAction.isV18
        )
    }

    fun isCommonLibReady(): Boolean {
        // Readiness is judged only by whether a user is logged in.
        return CommonLib.isLoggedIn()
    }

    override suspend fun asyncFetchCartCount(): Int? {
        // The count comes from the draft database for the current user id; no cart is read.
        return DraftDBWrapper(ZomatoApp.instance).getCount(PreferencesManager.getUserId())
    }

    fun isCrystalPollEnabled(): Boolean {
        return android.support.v4.media.d.C("poll_on_crystal")
    }

    override fun hasPendingOrders(): Boolean {
        // True only when the login flow holds a response whose shouldDisableCouponText is true; no
        // order data is read.
        return com.application.zomato.login.LoginFlowState.allowedLoginsResponse?.shouldDisableCouponText == true
    }

    fun openGallery(context: Context, bundle: Bundle?) {
        val intent = Intent(context, ZGallery::class.java)
        // A null bundle opens the gallery with no extras.
        bundle?.let { intent.putExtras(it) }
        context.startActivity(intent)
    }

    fun openWriteReview(context: FragmentActivity, reference: Int, review: Review?) {
        // review must be non-null, or the !! throws before the screen starts. The source is always
        // "order_page".
        WriteReviewActivity.start(
            context,
            reference,
            review!!.rating,
            review.reviewId,
            "order_page"
        )
    }
    override fun createOrderIntent(
        reference: Int,
        photos: List<*>,
        context: Context,
        closeActivity: Boolean,
        shouldAutoShowTotalPosition: Boolean
    ): Intent {
        // When closeActivity is true, the intent carries only photo ids. Otherwise the whole list
        // is serialized into the extras.
        if (closeActivity) {
            // Only ZPhotoDetails elements give ids, while the total counts every element: five
            // elements of which four are ZPhotoDetails send four ids and a total of 5.
            val ids = CommonLib.getPhotoIds(photos.filterIsInstance<ZPhotoDetails>())
            val total = photos.size
            val intent = Intent(context, ZGallery::class.java)
            intent.putExtra("photo_id_array", ids)
            intent.putExtra("position", reference)
            intent.putExtra("total_photo_count", total)
            return intent
        } else {
            val b = Bundle()
            // The list is put into an ArrayList so it can be stored with putSerializable.
            b.putSerializable("photos", ArrayList(photos))
            b.putString("source", "open_gallery")
            b.putBoolean("photos_prefetched", true)
            b.putBoolean("hide_footer", true)
            b.putInt("total_photo_count", photos.size)
            b.putBoolean("showComments", false)
            b.putInt("position", reference)
            // The caller's flag decides whether the pager indicator is used.
            b.putBoolean("use_pager_indicator", shouldAutoShowTotalPosition)
            return Intent(context, ZGallery::class.java).putExtras(b)
        }
    }

    override fun dismissSheet() {
        // Fetches the app config for the current activity. With no current context, or one that is
        // not an Activity, nothing happens.
        AppLifecycleHandler.getCurrentContext()?.let { context ->
            val activity = context as? Activity ?: return@let
            val configHolder = ActivityConfigHolder(activity)
            val appConfig = configHolder.o2AppConfig
            val appConfigCallback = AppConfigCallback(configHolder)
            appConfig.fetchAppConfig(appConfigCallback)
        }
    }

    fun shouldPreloadImage(): Boolean {
        val pid = FirebaseRemoteConfig.getInstance().getValue("preload_image_enable_id_divider").asLong()
        // A divider of 0 returns false before the modulo, so no division by zero happens.
        // Otherwise only users whose id divides evenly qualify: a divider of 10 includes id 1230
        // and excludes 1231.
        return (pid != 0L) && (PreferencesManager.getUserId() % pid == 0L)
    }

    fun shouldShowInAppUpdate(): Boolean {
        // The configured delay is in days and is turned into milliseconds: 7 gives 7 × 86,400,000
        // = 604,800,000. The update is offered once more than that has passed since
        // "in_app_shown_time" and the flag is on. With no saved time (0), the elapsed time equals
        // the current clock, so in practice only the flag decides.
        val inAppDelayTime = FirebaseRemoteConfig.getInstance().getValue("in_app_update_delay").asLong() * 24L * 60L * 60L * 1000L
        val isFlagEnabled = android.support.v4.media.d.C("enable_in_app_updates")
        // Falls back to 14 days when no delay is configured
        return (if (inAppDelayTime == 0L) 1209600000L else inAppDelayTime) <
            (System.currentTimeMillis() - BasePreferencesManager.getLong("in_app_shown_time", 0L)) && isFlagEnabled
    }

    override fun prepareCart() {
        // Does the same work as refreshCart.
        refreshCart()
    }

    override fun resetCartState() {
        clearCartItems()
    }

    override fun showErrorDialog(activity: Activity, title: String, message: String) {
        // The dialog has only an OK button and is cancelable.
        val dialog = ZCustomDialog.ZCustomDialogBuilder(activity)
        dialog.titleText = title
        dialog.messageText = message
        dialog.setPositiveText(R.string.ok)
        dialog.show().setCancelable(true)
    }

    override fun isLoginRequired(): Boolean = !CommonLib.isLoggedIn()

    override fun startLoginFlow(context: Context?, bundle: Bundle?) {
        // Needs an Activity, so a context that does not resolve to one opens nothing. The bundle's
        // "source" value is used as the source.
        ViewUtils2.getActivity(context)?.let {
            CommonLib.openZomatoActivity(false, it, bundle?.getString("source"), bundle)
        }
    }

    override fun isProUser(): Boolean = isUserRed()

    override fun isGoldActive(): Boolean = isUserRed()

    override fun openUrl(url: String?) {
        // With no current context, the url is dropped.
        AppLifecycleHandler.getCurrentContext()?.let { Utils.openDeeplink(it, url, null) }
    }

    override fun showGoldPlanDialog(fragmentActivity: FragmentActivity?) {
        // Adds the plan page over the whole content view. commitAllowingStateLoss lets this run
        // even after state is saved, but the transaction can then be lost when state is restored.
        fragmentActivity?.supportFragmentManager?.beginTransaction()
            ?.add(android.R.id.content, createProPlanPageFragment(null), "ProPlanPageV2Fragment")
            ?.commitAllowingStateLoss()
    }

    override fun openOrderTrackingPage(orderId: Int) {
        // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK, so it is added.
        // The order id is sent as a string extra.
        appContext.startActivity(
            Intent(appContext, CrystalActivityV2::class.java)
                .putExtra("order_id", orderId.toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    override fun openWebPage(activity: Activity?, url: String?) {
        // A null url returns from the method without starting anything.
        activity?.let { it.startActivity(WebViewActivity.createIntent(it, url ?: return, null)) }
    }

    override fun createProPlanFragment(goldPlanPageActionData: GoldPlanPageActionData?): ProPlanPageV2Fragment =
        createProPlanPageFragment(goldPlanPageActionData)

    override fun openPaymentPage(activity: Activity?, deeplink: String?) {
        // A null deeplink becomes empty and still goes to DeepLinkRouter.
        activity?.let { openDeepLink(it, deeplink ?: "") }
    }

    override fun openReviewEditor(fragmentActivity: FragmentActivity?, resId: Int, review: Review?) {
        fragmentActivity?.let { openWriteReview(it, resId, review) }
    }

    override fun openRestaurantPage(activity: Activity?, deeplink: String?, resId: Int) {
        // The deeplink argument is not used; the dining intent from buildIntent is built from
        // resId alone.
        activity?.let { it.startActivity(buildIntent(resId, it)) }
    }

    // region the ordering SDK's host hooks (OrderSDK.activityMessageListener, communicator, sdkCommunicator)

    override fun openRestaurantPage(activity: Activity?, deeplink: String?) {
        // Unlike openPaymentPage, a null deeplink returns without opening anything.
        activity?.let { openDeepLink(it, deeplink ?: return) }
    }

    override fun openRestaurantPageWithId(activity: Activity?, deeplink: String?, resId: Int) =
        openRestaurantPage(activity, deeplink, resId)

    override fun openRestaurantSearch(activity: Activity?, bundle: Bundle?) {
        // A null bundle adds no extras.
        activity?.let { it.startActivity(SearchV14Activity.createIntent(it, SearchV14Activity.InitModel()).putExtras(bundle ?: Bundle())) }
    }

    override fun openIndividualPhoto(activity: Activity?, bundle: Bundle?) {
        activity?.let { openGallery(it, bundle) }
    }

    override fun openMenuCart(activity: Activity?, sourceMap: Map<String, *>?) {
        (activity as? MenuCartActivity)?.let { openMenuCart(it, HashMap(sourceMap ?: emptyMap<String, Any?>())) }
    }

    override fun openOrderTracking(activity: Activity?, orderId: String?) {
        // A null order id returns without launching anything.
        activity?.let { it.startActivity(CrystalActivityV2.createIntent(it, orderId ?: return, null, false, null)) }
    }

    override fun onLowMemory() = trimAppMemory()

    /** A review (2) or photos (3) uploaded count toward the app rating prompt. */
    override fun onContentUploaded(type: Int) = showAppRating(type)

    /**
     * Returns the same view-model type that createRestaurantViewModel builds.
     */
    override fun getCarouselViewModel(listener: CarouselInteractionListener?): BaseCarouselViewModel =
        RestaurantPhotosViewModel(listener)

    // endregion

    override fun openSearchPage(fragmentActivity: FragmentActivity?, deeplink: String?) {
        // A null deeplink becomes empty and still goes to DeepLinkRouter.
        fragmentActivity?.let { openDeepLink(it, deeplink ?: "") }
    }

    override fun isLocationPermissionGranted(): Boolean = LocationHelper.isLocationPermissionGranted()

    override fun refreshLocation() {
        LocationManager2.startLocationUpdates()
    }

    override fun showLocationRequiredDialog(activity: Activity?) {
        // This and openAddressBook both open location search with a default config through
        // openLocationSearch, so the result arrives under 17011.
        activity?.let { openLocationSearch(it, LocationSearchActivityStarterConfig()) }
    }

    override fun openAddressBook(activity: Activity?) {
        activity?.let { openLocationSearch(it, LocationSearchActivityStarterConfig()) }
    }

    override fun startActivityWithIntent(activity: Activity?, intent: Intent?) {
        // A null activity starts nothing.
        activity?.startActivity(intent)
    }

    override fun openSignupActivity(activity: Activity?, bundle: Bundle?) {
        activity?.let { CommonLib.openZomatoActivity(false, it, bundle?.getString("source"), bundle) }
    }

    override fun isNetworkAvailable(context: Context?): Boolean =
        context?.let { NetworkUtils.isNetworkAvailable(it) } ?: NetworkUtils.isNetworkAvailable()

    override fun isUserVerified(): Boolean = CommonLib.isLoggedIn()

    override fun openSavedAddresses(context: Context?, bundle: Bundle?) {
        // The bundle is not passed on; this opens location search through openAddressBook.
        ViewUtils2.getActivity(context)?.let { openAddressBook(it) }
    }

    override fun onCartDismissed() {
    }

    override fun getSavedCartCount(savedCartIdentifier: SavedCartIdentifier): Int =
        getSavedCartSize(savedCartIdentifier)

    override fun setSavedCartQuantity(quantity: Int, savedCartIdentifier: SavedCartIdentifier) {
        // Only zero acts, by removing the saved cart; any other quantity is ignored.
        if (quantity == 0) removeSavedCart(savedCartIdentifier)
    }

    override fun onRefreshRequested() {
        refreshCart()
    }

    override fun onCartCleared() {
        clearCartItems()
    }

    override fun onCartSyncStarted() {
    }

    override fun onCartSaved(savedCartIdentifier: SavedCartIdentifier) {
        // Saving only resets the aerobar subtitles; the identifier is not used.
        resetAerobarSubtitles()
    }

    override fun onRawLocationChanged(currentLocation: Location, isWithinResultAccuracy: Boolean) {
        // Fixes outside the wanted accuracy are dropped. Accepted ones are sent as not coming from
        // the modal, so their accuracy and time are included when present.
        if (isWithinResultAccuracy) fetchHomeDataForDeviceLocation(currentLocation, false)
    }

    override fun onLocationFetched(
        locationData: ZomatoLocation,
        callback: LocationUpdateListener?,
        enterOrFetchString: String,
        showAddressPage: Boolean
    ) {
        // Passed straight to the listener without a home request, unlike onLocationUpdated.
        callback?.onLocationUpdated(locationData)
    }

    override fun onLocationUpdated(
        locationData: ZomatoLocation,
        callback: LocationUpdateListener?,
        enterOrFetchString: String,
        fireListener: Boolean
    ) {
        // The chosen location is asked of home: its answer becomes the app's location, told to
        // the location's observers, and home data (LocationFetchCallback), and only then is the
        // listener told.
        val communicator = callback?.let {
            // Adapts the listener: a fetched location calls onLocationUpdated and a failure calls
            // onNoLocation. With no listener, the communicator is null and results go unreported.
            object : LocationFetchCommunicator {
                override fun onLocationFetched(zomatoLocation: ZomatoLocation) = it.onLocationUpdated(zomatoLocation)
                override fun onLocationFetchFailed() = it.onNoLocation()
            }
        }
        // Unlike fetchHomeDataAndNotify, the contextual params are not reset here.
        // enterOrFetchString is used as the source, and refreshHome is false.
        HomeDataFetcherImpl().requestHomeByLocation(
            locationData,
            LocationFetchCallback(communicator),
            enterOrFetchString,
            false,
            null,
            null
        )
    }

    /**
     * Always reports that no fetch is in progress.
     */
    override fun isFetchingLocation(): Boolean = false

    /**
     * Both this and isSearchCatalogEnabled read their answer from the app config held by
     * ZomatoApp.
     */
    override fun isLocationSnappingEnabled(): Boolean = ZomatoApp.instance.appConfig.isLocationSnappingDelegateEnabled

    override fun isSearchCatalogEnabled(): Boolean = ZomatoApp.instance.appConfig.isAutoSuggestionCatalogFlowEnabled
}
