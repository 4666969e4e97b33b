package com.library.zomato.ordering.init

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.listeners.ActivityMessageListener
import com.library.zomato.ordering.listeners.CartListener
import com.library.zomato.ordering.location.LocationCallback
import com.library.zomato.ordering.location.address.init.AddressFormSource
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.zomato.android.locationkit.fetcher.LocationFetcherListener
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.commons.ZLatLng
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.OpenGenericListingPageAction

/**
 * Entry points the ordering module needs from its host. The cart, address, navigation and location
 * work goes through this contract, and it also carries activity messages and cart and location
 * callbacks.
 */
interface OrderingActions : ActivityMessageListener, CartListener, LocationCallback, LocationFetcherListener {

    companion object {
        /**
         * The host's implementation, set by the host app when it starts the ordering module.
         */
        @JvmStatic
        var instance: OrderingActions? = null
    }

    // region cart actions
    //region add cart items

    fun isMenuCartVisible(): Boolean

    /**
     * Cart contents grouped by restaurant: the key is a restaurant id and the value is that
     * restaurant's items.
     */
    fun getCartItemsByRestaurant(): HashMap<String, ArrayList<OrderItem>>

    fun addCartItem(item: OrderItem)

    fun clearCartItems()

    //endregion

    //region sync cart state in app
    fun getCartCount(): Int?

    fun openMenuCart(activity: MenuCartActivity, sourceMap: HashMap<String, Any?>)

    fun prepareCart()

    fun onCartUpdated()

    fun resetCartState()

    /**
     * Called after the user switched the app language; a host that keeps localized data reloads it here.
     */
    fun onLanguageChanged() {}

    /**
     * resId, extraParams and requestCode are optional. requestCode is for callers that wait for a
     * result from the address screen.
     */
    fun openAddress(
        context: Context,
        source: AddressFormSource,
        resId: Int? = null,
        extraParams: Map<String, String>? = null,
        requestCode: Int? = null,
    )

    override fun isCartEmpty(): Boolean

    fun isDeliveryAvailable(): Boolean

    fun getSavedCartItems(): HashMap<String, ArrayList<OrderItem>>

    fun updateSavedCart(restaurantId: Int, identifier: SavedCartIdentifier?)

    /**
     * The cart queries below report the host's view of the cart. Callers cannot tell from this
     * contract how fresh that view is.
     */
    fun isCartSynced(): Boolean

    /**
     * Rebuilds the cart from a saved Bundle.
     */
    fun restoreCartState(activity: FragmentActivity, data: Bundle)

    fun scheduleCartRefresh()

    fun refreshCart()

    fun cancelCartRequests()

    //endregion

    //region view elements
    fun createFloatingView(activity: FragmentActivity?): View?

    fun hasPendingOrders(): Boolean

    fun handleAction(
        context: Context,
        action: ActionItemData,
        callback: ActionCallback?,
        isTrackable: Boolean,
    )
    //endregion

    //region navigation
    fun createOrderTrackingIntent(context: Context, orderId: String): Intent?

    fun createOrderIntent(
        redirectScheme: Int,
        items: List<*>,
        activity: Context,
        shouldScroll: Boolean,
        redirectToMenu: Boolean,
    ): Intent
    //endregion

    // endregion

    suspend fun asyncFetchCartCount(): Int?

    fun showErrorDialog(
        activity: Activity,
        title: String,
        message: String,
    )

    fun openListingPage(
        context: Activity?,
        action: OpenGenericListingPageAction,
    )

    /**
     * resultCode is passed through so the host can tell apart the outcomes of a location pick.
     */
    fun setUserLocation(
        resultCode: Int,
        location: ZLatLng?,
        formattedAddress: String,
        cityName: String?,
        localityName: String?,
        resID: String?,
    )

    fun dismissSheet()

    /**
     * Location search screens of the host: opened from an activity or a fragment (the result comes
     * back to the opener), or built as an intent.
     */
    override fun openLocationSearch(activity: Activity, starterConfig: LocationSearchActivityStarterConfig)

    override fun openLocationSearchFromFragment(fragment: Fragment, starterConfig: LocationSearchActivityStarterConfig)

    override fun createLocationSearchIntent(activity: Activity, starterConfig: LocationSearchActivityStarterConfig): Intent

    override fun startLocationSearchForResult(activity: Activity, starterConfig: LocationSearchActivityStarterConfig, resultCode: Int)

    fun getAppContext(): Context

    /**
     * Opens the app's login flow from the given activity, tagged with source.
     */
    fun startCommonFlow(activity: Activity, source: String)

    /**
     * Whether the app rating prompt has been shown; the rating alert action shows its alert only
     * then.
     */
    fun isAppRatingShown(context: Context?): Boolean

    fun getRestaurantId(): String?

    /**
     * A message that blocks a stepper increase (shown as a toast); null lets the increase go ahead.
     */
    fun getIncreaseBlockedMessage(): String? = null

    /**
     * Whether GPS location snapping runs on the location screens; off unless the app's feature
     * flag turns it on.
     */
    fun isLocationSnappingEnabled(): Boolean = false

    /**
     * Whether the search screen fetches its catalog; off unless the app's feature flag turns it on.
     */
    fun isSearchCatalogEnabled(): Boolean = false
}
