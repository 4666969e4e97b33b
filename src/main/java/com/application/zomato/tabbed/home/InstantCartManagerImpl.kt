/*
 * Holds one process-wide, in-memory instant cart keyed by item id, plus restaurant metadata copied
 * from the items put into it, and turns that state into a saved-cart aero bar. Item changes go
 * through addOrRemoveCartItem, which updates the map and metadata and then rebuilds the bar
 * through showSavedCartAeroBar. That bar data is posted to aeroBarLiveData, and
 * instantCartLiveData re-emits only its non-null values. Bar refreshes and the saved-cart load run
 * on a dedicated HandlerThread through savedCartHandler, so the map and fields are shared between
 * callers and work on that thread.
 */
package com.application.zomato.tabbed.home

import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.legendsCalendar.view.LegendsCalendarObserver
import com.application.zomato.subscription.view.CoverPhotosObserver
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.instant.InstantContextualParamsData
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartSubtotalHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryApiService
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryDataSource
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData

object InstantCartManagerImpl {
    var resName: String? = null
    var resImage: String? = null
    var currency: String? = null
    var affix: String? = null
    /**
     * Each key holds a one-element list, since addOrRemoveCartItem replaces the whole entry, but
     * the summing code below handles lists of any length.
     */
    val instantCart: HashMap<String, ArrayList<OrderItem>> = HashMap()
    val aeroBarLiveData = MutableLiveData<AeroBarData?>(null)

    /**
     * The bar data without the clears (nulls) of aeroBarLiveData.
     */
    val instantCartLiveData: LiveData<AeroBarData> = MediatorLiveData<AeroBarData>().apply {
        addSource(aeroBarLiveData) { data -> data?.let { value = it } }
    }
    var maxCartQuantity: Int? = null
    private var maxOutCartMessage: String? = null
    var storedResId: Int? = null
    /**
     * Whether a quantity increase of a cached item asks menuInventoryDataSource for inventory (the
     * instant menu's shouldValidateInventory).
     */
    var isInventoryCheckEnabled = false
    val menuInventoryDataSource = MenuInventoryDataSource.getInstance(
        CommonsKitHelper.createService(MenuInventoryApiService::class.java)
    )
    val eventBus: EventBus = EventBus.getInstance()
    var isCartChanged = false
    /** A share event waiting to be posted; LegendsCalendarObserver posts it and clears this. */
    @JvmField
    var isEventPending = false
    /**
     * Created lazily, so the thread exists only once savedCartHandler is first used.
     */
    val threadHandler by lazy {
        HandlerThread("InstantCarThreadHandler")
    }
    /**
     * The thread is started before its looper is read, because a HandlerThread has no looper until
     * start() runs.
     */
    val savedCartHandler: Handler by lazy {
        // Handler on a separate thread for saved cart work
        threadHandler.start()
        Handler(threadHandler.looper)
    }

    val subscriptionObserver = CoverPhotosObserver(1)

    val legendsCalendarObserver = LegendsCalendarObserver(1)

    val cartActionHandler = HomeObserver(0)

    /**
     * Unlike clearData, this also removes the bar from AeroBarManager and posts null, which
     * instantCartLiveData ignores; restaurant metadata is kept.
     */
    fun clearInstantCart() {
        instantCart.clear()
        val aeroBarData = aeroBarLiveData.value
        aeroBarData?.let {
            AeroBarManager.instance.removeAeroBar(it)
        }
        aeroBarLiveData.postValue(null)
    }

    // fetching cart summary text
    fun getCartSummaryText(): String {
        val values = MenuCartHelper.flattenCartValues(instantCart)
        var subtotal = 0.0
        for (item in values) {
            // A BOX combo counts costBeforeBox times quantity, so costBeforeBox 50 with quantity 2
            // adds 100; any other item adds its total_cost.
            val variableName = when {
                "BOX" == item.comboType -> item.costBeforeBox * item.quantity
                else -> item.total_cost
            }
            subtotal += variableName
        }
        val totalSubtotal = MenuCartSubtotalHelper
            .getDiscountedSubtotal(
                instantCart,
                subtotal,
                null,
                null
            )
        val currencyHelper = MenuCartUIHelper
        // The displayed price is subtotal minus what getDiscountedSubtotal returns, in the cart
        // currency, with the symbol placed after the amount only when affix is "suffix".
        val totalSubtotalPrice = currencyHelper.formatPriceWithCurrency(
            subtotal - totalSubtotal,
            currency ?: "",
            affix == "suffix",
            true
        )
        // find total quantity
        var quantity = 0
        for (list in instantCart.values) {
            var listQuantity = 0
            for (orderItem in list) {
                listQuantity += orderItem.quantity
            }
            quantity += listQuantity
        }
        // Singular only when the total quantity is exactly 1; 0 or 3 both use R.string.items.
        val item = ResourceUtils.getString(
            if (quantity == 1)
                R.string.item
            else
                R.string.items
        )
        return "$totalSubtotalPrice · $quantity $item"
    }

    /**
     * Returns the stored message once total quantity reaches the limit, for example max 5 with
     * quantities 3 and 2 gives 5, which qualifies; returns null when no limit is set or it is not
     * reached.
     */
    fun getMaxOutCartMessage(): String? {
        if (maxCartQuantity != null) {
            var quantity = 0
            instantCart.values.forEach {
                it.forEach { orderItem ->
                    quantity += orderItem.quantity
                }
            }

            if (quantity >= maxCartQuantity!!)
                return maxOutCartMessage
        }
        return null
    }


    /**
     * Stores the restaurant meta data of the cart's first item and replaces it
     * when an item of a different restaurant is stored
     */
    fun storeCartMetadata(it: OrderItem) {
        // True only when both ids are non-null and differ, so an item without resId never resets
        // metadata and only fills fields that are still null.
        val isRestIdChanged = storedResId != null && it.resId != null && storedResId != it.resId

        // store instant cart restaurant id
        if (storedResId == null || isRestIdChanged) {
            storedResId = it.resId
        }

        if (resImage == null || isRestIdChanged) {
            resImage = it.resImage
        }

        if (resName == null || isRestIdChanged) {
            resName = it.resName
        }

        if (currency == null || isRestIdChanged) {
            currency = it.currency
        }

        if (affix == null || isRestIdChanged) {
            affix = it.affix
        }

        if (maxCartQuantity == null || isRestIdChanged) {
            maxCartQuantity = it.maxCartQuantity
        }

        if (maxOutCartMessage == null || isRestIdChanged) {
            maxOutCartMessage = it.maxOutCartMessage
        }
    }

    /**
     * Requires storedResId to be set whenever the cart is non-empty, since both deeplinks unwrap
     * it with !!.
     */
    fun showSavedCartAeroBar() {
        val data: AeroBarData?
        var subtitle = ""

        updateContextualParams()

        // An empty cart posts a task to the cart thread and returns without posting new bar data,
        // so the previous value stays.
        if (instantCart.size == 0) {
            savedCartHandler.post (
                androidx.camera.camera2.internal.j(1)
            )
            return
        } else {
            subtitle = getCartSummaryText()
        }

        data = AeroBarData(9).apply {
            titleTextData = TextData(text = resName, color = ColorData("black", "500"),
                TextSizeData("semibold", "600"))
            compoundBtnActionSubtitleData = TextData(text = subtitle,
                color = ColorData("white", "500"))
            compoundBtnActionTitleData = TextData(text = ResourceUtils.getString(R.string.view_cart),
                color = ColorData("white", "500"), null, null, IconData("e875"))

            showLeftIconAction = false
            showRightIconAction = true
            imageUrl = resImage
            rightActionText = ResourceUtils.getString(R.string.iconfont_new_cross)
            rightActionTackbackText = ResourceUtils.getString(R.string.accessibility_aerobar_right_action)
            id = "SAVED_INSTANT_CART"
            aeroBarClickListener = HomeAeroBarCallback()
            setPersistantState(false)
            deeplink = OrderSDK.getMenuDeeplink(
                    false,
                    storedResId!!,
                    SavedCartIdentifier.INSTANT_CART,
                    "aerobar",
                    null
            )
            compoundDeeplink = OrderSDK.getCartDeeplink(
                    storedResId!!,
                    "aerobar"
            )
        }



        // postValue lets this run on the cart thread, where refreshAerobarCartDebounce schedules
        // it.
        aeroBarLiveData.postValue(data)
    }

    fun updateContextualParams() {
        // Params are cleared when there is no cart or no restaurant; otherwise they carry the
        // restaurant id and every item id in the cart.
        ContextualParamsHolder.instantParams = if (instantCart.isEmpty() || storedResId == null) {
            null
        } else {
            InstantContextualParamsData(
                resId = storedResId?.toString(),
                itemIds = instantCart.keys.toList()
            )
        }
    }

    var isInvalidated = false

    val instantCartItems: HashMap<String, ArrayList<OrderItem>>
        get() = instantCart

    val cartCount: Int
        get() = instantCart.values.sumOf { list -> list.sumOf { it.quantity } }

    val restaurantId: String?
        get() = storedResId?.toString()

    fun getAerobarCartInfo() = showSavedCartAeroBar()

    /**
     * A pending refresh is dropped for the new one, so a burst of changes refreshes the bar once.
     */
    fun refreshAerobarCartDebounce() {
        // Removes every queued runnable on the cart thread, including a pending initialize task,
        // not only earlier refreshes.
        savedCartHandler.removeCallbacksAndMessages(null)
        savedCartHandler.post { showSavedCartAeroBar() }
    }

    /**
     * Keyed by item id as the saved instant cart is loaded; a quantity of 0 removes the item.
     */
    fun addOrRemoveCartItem(orderItem: OrderItem) {
        if (orderItem.quantity > 0) {
            storeCartMetadata(orderItem)
            instantCart[orderItem.item_id] = arrayListOf(orderItem)
        } else {
            instantCart.remove(orderItem.item_id)
        }
        // The bar is rebuilt directly on the caller's thread, not through savedCartHandler.
        isCartChanged = true
        showSavedCartAeroBar()
    }

    /**
     * Loads the saved instant cart into memory on the cart thread.
     */
    fun initialize() {
        savedCartHandler.post(DeferredTaskRunnable(0))
    }

    /**
     * Only the item map is cleared; the bar, the metadata and the contextual params are left as
     * they are.
     */
    fun clearData() {
        instantCart.clear()
    }

    /**
     * Drops the cart work still waiting on the cart thread (a pending bar refresh).
     */
    fun stopPolling() {
        savedCartHandler.removeCallbacksAndMessages(null)
    }
}
