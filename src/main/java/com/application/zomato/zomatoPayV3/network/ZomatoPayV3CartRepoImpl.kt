/*
 * Assembles request parameter maps for the cart and payment-confirmation calls, and keeps the cart
 * state the server returns. fetchCart merges initModel's base map with the caller's map, then
 * sends back the postBackParams and currentConfigValue saved from the previous response, so each
 * call carries state from the last one. Local cart edits go through menuCartRepo. getOrderJson and
 * getItemQuantitiesJson recompute the subtotal and dishes into localOrderMaintainer before they
 * serialize. getTotalAmount reads that same maintainer, so its value reflects the most recent sync
 * or serialization.
 */
package com.application.zomato.zomatoPayV3.network

import com.application.zomato.R
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.datafetcher.LocalOrderMaintainer
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartSubtotalHelper
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.dining.zomatoPayV3.common.ZomatoPayPaymentConfirmationResponse
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3InitModel

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ZomatoPayV3CartRepoImpl(
    val initModel: ZomatoPayV3InitModel?,
    private val fetcher: CartFetcher,
    private val menuCartRepo: MenuCartRepository2?
) : ZomatoPayV3Repository {

    companion object {
        private const val ZOMATO_PAY_V3_RES_ID_KEY = "res_id"
        private const val ZOMATO_PAY_DEFAULT_RES_ID = 0
    }

    override val resId: Int
        get() {
            // A null map, a missing key or a non-numeric value such as "12a" all give 0.
            return initModel?.map?.get(ZOMATO_PAY_V3_RES_ID_KEY)?.toIntOrNull() ?: ZOMATO_PAY_DEFAULT_RES_ID
        }

    /**
     * Sent as postback_params on the next fetchCart, and replaced by the new response's value,
     * which may be null, after each fetch.
     */
    override var postBackParams: String? = null
    override var cartPageResponse: ZomatoPayV3CartPageResponse? = null
    /**
     * Sent as current_config on the next fetchCart, and replaced the same way as postBackParams.
     */
    var currentConfigValue: String? = null

    /**
     * Holds the order snapshot that serialization, server sync and getTotalAmount all share.
     */
    private val localOrderMaintainer: LocalOrderMaintainer = LocalOrderMaintainer()

    override fun addItem(orderItem: OrderItem) {
        menuCartRepo?.addOrderItemInCart(orderItem)
    }

    override fun removeItem(orderItem: OrderItem) {
        menuCartRepo?.removeItemInCart(orderItem)
    }

    /**
     * Runs on the IO dispatcher. Later puts overwrite earlier keys, so the caller's map overrides
     * initModel's map, and the fixed keys set below override both.
     */
    override suspend fun fetchCart(map: HashMap<String, String>?): Resource<ZomatoPayV3CartPageResponse?> = withContext(Dispatchers.IO) {
        val mapData = HashMap<String, String>()

        initModel?.map?.let {
            mapData.putAll(it)
        }

        map?.let {
            mapData.putAll(it)
        }

        postBackParams?.let {
            mapData["postback_params"] = it
        }

        currentConfigValue?.let {
            mapData["current_config"] = it
        }

        mapData["location_permission_given"] =
            LocationHelper.hasLocationPermission().toString()

        // Calling getOrderJson here also updates localOrderMaintainer. It gives an empty string
        // when there is no cart repository or no dishes.
        mapData["order"] = getOrderJson()

        var result: ZomatoPayV3CartPageResponse? = null

        // Any exception thrown by the network call becomes a generic error. A null result carries
        // on and turns into an error at the end.
        try {
            result = fetcher.fetchCart(mapData)
        } catch (ex: Exception) {
            return@withContext Resource.error(
                    ResourceUtils.getString(R.string.something_went_wrong_generic)
            )
        }

        try {
            // The response and its params are stored before the processing below, so an exception
            // in that processing still leaves them saved for the next request.
            cartPageResponse = result
            postBackParams = cartPageResponse?.postBackParams
            currentConfigValue = cartPageResponse?.currentConfig

            // handling the nao objects
            val naoList = cartPageResponse?.nonAvailableOrderItem
            // Items the server reports as unavailable are removed from the local cart by item id.
            naoList?.forEach {
                menuCartRepo?.removeOrderItemByID(it.item.id)
            }

            // setting up the updated order
            cartPageResponse?.updatedOrder?.let {
                it.populateItemLists()
                localOrderMaintainer.syncWith(it)
            }

        } catch (ex: Exception) {
            return@withContext Resource.error(
                    ResourceUtils.getString(R.string.something_went_wrong_generic)
            )
        }

        // Success only when a response was parsed; a null body falls through to the error below.
        cartPageResponse?.let {
            return@withContext Resource.success(it)
        }

        return@withContext Resource.error(
                message = ResourceUtils.getString(R.string.something_went_wrong_generic)
        )
    }

    /**
     * Unlike fetchCart, this runs on the caller's dispatcher and sends only initModel's map plus
     * the permission flag. A null response is still wrapped as success.
     */
    override suspend fun fetchPaymentConfirmationDialogData(): Resource<ZomatoPayPaymentConfirmationResponse?> {

        val mapData = HashMap<String, String>()

        initModel?.map?.let {
            mapData.putAll(it)
        }

        mapData["location_permission_given"] =
            LocationHelper.hasLocationPermission().toString()

        try {
            return Resource.success(fetcher.fetchPaymentConfirmationData(mapData))
        } catch (ex: Exception) {
            return Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
        }
    }

    /**
     * Changes initModel's map in place, so the added keys go out with every later request from
     * both fetch methods. Does nothing when initModel or its map is null.
     */
    override fun addToMap(map: HashMap<String, String>) {
        initModel?.map?.putAll(map)
    }

    override fun getMap(): HashMap<String, String>? {
        return initModel?.map
    }

    override fun getCurrentConfig(): String? {
        return currentConfigValue
    }

    /**
     * Computes the subtotal from the selected items, pushes it and the dishes into
     * localOrderMaintainer, then serializes the cleaned-up order. The maintainer stays updated
     * even when the result is empty.
     */
    override fun getOrderJson(): String {

        menuCartRepo ?: return ""

        val subTotal = MenuCartSubtotalHelper.calculateSubtotal(
            menuCartRepo.selectedItems,
            null,
            false,
            true
        )

        localOrderMaintainer.updateSubTotal2(subTotal)
        localOrderMaintainer.updateDishes(menuCartRepo.selectedItems)

        val serializingOrder = localOrderMaintainer.getCleanedUpOrder(false)

        return if (serializingOrder.dishes.isNotEmpty()) {
            MenuCartHelper.serializeOrder(serializingOrder)
        } else {
            ""
        }
    }

    /**
     * Does the same sync as getOrderJson, but outputs a JSON object that maps item id to a
     * quantity string, for example {"42":"2"}. If an item id repeats, the last quantity wins.
     */
    override fun getItemQuantitiesJson(): String {
        menuCartRepo ?: return ""

        val subTotal = MenuCartSubtotalHelper.calculateSubtotal(
            menuCartRepo.selectedItems,
            null,
            false,
            true
        )

        localOrderMaintainer.updateSubTotal2(subTotal)
        localOrderMaintainer.updateDishes(menuCartRepo.selectedItems)

        val serializingOrder = localOrderMaintainer.getCleanedUpOrder(false)

        return if (serializingOrder.dishes.isNotEmpty()) {
            val map = HashMap<String, String>()
            serializingOrder.dishes?.forEach {
                map[it.item_id] = it.quantity.toString()
            }
            CommonsKitHelper.getGson().toJson(map)
        } else {
            ""
        }
    }

    override fun getMenuCartRepo(): MenuCartRepository2? = menuCartRepo

    override fun getTotalAmount(): String {
        val dAmount = localOrderMaintainer.getUtility().getTotalAmount()
        // Locale.US makes the decimal separator a dot. Converting back through Double drops
        // trailing zeros, so 12.5 gives "12.50" and then "12.5", and 10 gives "10.00" and then
        // "10.0".
        return String.format(Locale.US, "%.2f", dAmount).toDouble().toString()
    }
}
