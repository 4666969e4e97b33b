package com.library.zomato.ordering.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.data.OrderGroup
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.home.ZErrorType
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.zcommons.loginless.UserLoggedInAction
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.nocontentview.NoContentViewDefaults
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.ImageSize
import okhttp3.FormBody
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.text.DecimalFormat

/**
 * Shared helpers of the ordering flows: price strings, list copies for the menu and order models,
 * request bodies, image sizes, login and sharing.
 */
object ZUtil {

    const val URI_KEY = "uri"
    const val DEEPLINK_QUERY_KEY = "deeplink_query"
    const val KEY_DEEPLINK_QUERY = "deeplink_query"
    const val KEY_DEEPLINK_PARAMS = "deeplink_params"
    const val KEY_QUERY_PARAM = "query_param"
    const val KEY_QUERY_PARAMS = "query_params"

    /** Two decimals at most, no trailing zeros. */
    @JvmField
    val DECIMAL_FORMAT: DecimalFormat = DecimalFormat("0.##")

    @JvmField
    val decimalFormat: DecimalFormat = DECIMAL_FORMAT

    // ---- prices ----

    /**
     * The price with the currency before it, or after it when [isCurrencySuffix]; whole amounts
     * drop their decimals.
     */
    @JvmStatic
    fun getFormattedPrice(currency: String?, price: Double?, isCurrencySuffix: Boolean?): String =
        MenuCartUIHelper.formatPriceWithCurrency(price ?: 0.0, currency, isCurrencySuffix)

    @JvmStatic
    fun getFormattedPrice(price: Int, currency: String?, isCurrencySuffix: Boolean?): String =
        MenuCartUIHelper.formatPriceWithCurrency(price, currency, isCurrencySuffix)

    @JvmStatic
    fun formatPrice(currency: String?, price: Double?, isCurrencySuffix: Boolean?): String =
        getFormattedPrice(currency, price, isCurrencySuffix)

    @JvmStatic
    fun getPriceString(currency: String?, price: Double, isCurrencySuffix: Boolean?): String =
        getFormattedPrice(currency, price, isCurrencySuffix)

    /**
     * For delta pricing the amount is shown as an addition to the base price, with a leading "+".
     */
    @JvmStatic
    fun getDisplayPrice(currency: String?, price: Double, isCurrencySuffix: Boolean?, isDeltaPrice: Boolean): String =
        getDeltaPriceString(currency, price, isCurrencySuffix, isDeltaPrice)

    @JvmStatic
    fun getDeltaPriceString(currency: String?, price: Double, isCurrencySuffix: Boolean?, isDeltaPrice: Boolean): String {
        val formatted = getFormattedPrice(currency, price, isCurrencySuffix)
        return if (isDeltaPrice) "+$formatted" else formatted
    }

    @JvmStatic
    fun getFormattedCurrency(amount: Int, currency: String?, isCurrencySuffix: Boolean?): String =
        MenuCartUIHelper.formatPriceWithCurrency(amount, currency, isCurrencySuffix)

    @JvmStatic
    fun formatAmountWithCurrency(amount: Number?, currency: String?, isCurrencySuffix: Boolean?): String =
        MenuCartUIHelper.formatPriceWithCurrency(amount, currency, isCurrencySuffix)

    // ---- lists ----

    /**
     * A new list holding a clone of every element; elements that cannot be cloned are kept as
     * they are. A null list gives an empty one.
     */
    @JvmStatic
    fun <T> cloneList(list: List<T>?): ArrayList<T> {
        val clonedList = ArrayList<T>()
        list?.forEach { element ->
            @Suppress("UNCHECKED_CAST")
            clonedList.add(cloneElement(element) as T)
        }
        return clonedList
    }

    private fun cloneElement(element: Any?): Any? {
        if (element !is Cloneable) return element
        return try {
            element.javaClass.getMethod("clone").invoke(element)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            element
        }
    }

    /**
     * A new list with the same elements, so adding or removing entries leaves the source alone.
     */
    @JvmStatic
    fun <T> copyList(list: List<T>?): ArrayList<T> = if (list == null) ArrayList() else ArrayList(list)

    @JvmStatic
    fun cloneAddresses(addresses: ArrayList<UserAddress>?): ArrayList<UserAddress> = cloneList(addresses)

    /**
     * A full copy made by serializing and reading back the object, so no nested object is shared.
     * The source is returned when the copy fails.
     */
    @JvmStatic
    fun <T : Serializable?> deepCopy(source: T): T {
        return try {
            val byteStream = ByteArrayOutputStream()
            ObjectOutputStream(byteStream).use { it.writeObject(source) }
            @Suppress("UNCHECKED_CAST")
            ObjectInputStream(ByteArrayInputStream(byteStream.toByteArray())).use { it.readObject() as T }
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            source
        }
    }

    // ---- request bodies ----

    /**
     * A form body builder holding every entry of the map; null keys and values are skipped.
     */
    @JvmStatic
    fun getFormBodyBuilder(params: Map<*, *>?): FormBody.Builder {
        val builder = FormBody.Builder()
        params?.forEach { (key, value) ->
            if (key != null && value != null) builder.add(key.toString(), value.toString())
        }
        return builder
    }

    @JvmStatic
    fun getRequestBodyBuilder(params: Map<*, *>?): FormBody.Builder = getFormBodyBuilder(params)

    @JvmStatic
    fun createRequestBuilder(params: Map<*, *>?): FormBody.Builder = getFormBodyBuilder(params)

    @JvmStatic
    fun buildRequestBody(params: Map<*, *>?): FormBody = getFormBodyBuilder(params).build()

    @JvmStatic
    fun buildPostParams(params: Map<*, *>?): FormBody = getFormBodyBuilder(params).build()

    // ---- images ----

    /**
     * Asks the image provider for the URL of the image at the given size; without a provider, or
     * when it has no answer, the URL is returned as it is.
     */
    @JvmStatic
    fun getResizedImageUrl(height: Int, width: Int, url: String?): String? =
        AtomicLibGlobals.provider?.transformString(url, ImageSize(height, width)) ?: url

    @JvmStatic
    fun getSizedImage(width: Int, height: Int, url: String?): String? = getResizedImageUrl(height, width, url)

    @JvmStatic
    fun getImageSizeAppendedURL(height: Int, width: Int, url: String?): String? = getResizedImageUrl(height, width, url)

    /** Carts always pay through the payments SDK: every cart call names it as the consumer (CartDataFetchers). */
    @JvmStatic
    fun isPaymentSdkEnabled(): Boolean = true

    // ---- user and session ----

    @JvmStatic
    fun isUserLoggedIn(): Boolean = CommonLib.isLoggedIn()

    @JvmStatic
    fun isLoggedIn(): Boolean = isUserLoggedIn()

    @JvmStatic
    fun getCityId(): Int = BasePreferencesManager.getCityId()

    @JvmStatic
    fun getCountryId(): Int = BasePreferencesManager.getInt("country_id", 1)

    @JvmStatic
    fun saveUuid(uuid: String?) {
        BasePreferencesManager.putString("uuid", uuid)
    }

    /** The app's network headers (the ones every api call carries). */
    @JvmStatic
    fun getCustomHeaders(): HashMap<String, String> = NetworkUtils.getDefaultHeaders()

    /**
     * A guest session is started only when no user is logged in and no guest uuid is stored yet.
     */
    @JvmStatic
    fun shouldInitSession(): Boolean =
        !isUserLoggedIn() && BasePreferencesManager.getString("access_uuid", "").isNullOrEmpty()

    /**
     * Whether a deep link should open the home screen instead of its page (DeepLinkRouter's crystal
     * link). Worked out: true skips the page. Guess: a user who isn't logged in (a guest) can't see
     * an order's crystal page, so they go home.
     */
    @JvmStatic
    fun shouldOpenHome(): Boolean = !isUserLoggedIn()

    /**
     * Stores the uuid of a new (guest) session, in preferences and for the network layer; the
     * reverse of what logout clears.
     */
    @JvmStatic
    fun onUserLoggedIn(uuid: String) {
        BasePreferencesManager.putString("access_uuid", uuid)
        CommonsKitHelper.setUuid(uuid)
    }

    /**
     * Opens the login screen; the action to run after login travels as the screen's source.
     */
    @JvmStatic
    fun openLoginFlow(context: Context?, action: UserLoggedInAction) {
        val activity = context as? Activity ?: return
        CommonLib.startLoginActivity(false, activity, action.name, Bundle())
    }

    @JvmStatic
    fun openLogin(context: Context?, action: UserLoggedInAction) = openLoginFlow(context, action)

    @JvmStatic
    fun startLogin(context: Context?, action: UserLoggedInAction) = openLoginFlow(context, action)

    /**
     * The order type of a tracking payload; delivery when none is given.
     */
    @JvmStatic
    @JvmOverloads
    fun getOrderType(orderType: String? = null): String = orderType ?: "delivery"

    @JvmStatic
    fun currentTimestamp(): Long = System.currentTimeMillis()

    // ---- order items ----

    /**
     * Builds the cart line for a selected menu item: its id, name and slugs, the per-unit price
     * with customisation (totalPrice) and the chosen options of every group. The dietary icon is
     * the image of the first food tag matching one of the item's tag slugs.
     */
    @JvmStatic
    fun getOrderItemFromMenuItem(
        item: ZMenuItem,
        showLoyaltyOfferTags: Boolean,
        isSpr: Boolean,
        foodTags: List<FoodTag>?
    ): OrderItem {
        val orderItem = OrderItem()
        orderItem.item_id = item.id ?: ""
        orderItem.item_name = item.name ?: ""
        orderItem.nameSlug = item.nameSlug ?: ""
        orderItem.quantity = item.quantity
        orderItem.price = item.price
        orderItem.unit_cost = item.totalPrice
        orderItem.total_cost = item.totalPrice * item.quantity
        orderItem.imageUrl = item.imageUrl ?: ""
        orderItem.tagSlugs = item.tagSlugs ?: ArrayList()
        orderItem.offerData = item.offerData
        orderItem.categoryId = item.categoryId
        orderItem.parentMenuName = item.parentMenuName
        orderItem.itemType = item.itemType
        orderItem.maxQuantity = item.maxQuantity
        orderItem.freedishQuantity = item.freedishQuantity
        orderItem.weight = item.weight
        orderItem.volume = item.volume
        orderItem.boxDetails = item.boxDetails
        orderItem.availableQuantityReachedAction = item.availableQuantityReachedAction
        orderItem.instruction = item.instruction
        orderItem.instructions = item.customisationMessageInfoList
        orderItem.customisationMessageIdentifier = item.customisationMessageIdentifier
        orderItem.secondaryCustomisationMessageTitle = item.secondaryCustomisationMessageTitle
        orderItem.isAllowDefaultSelectionOverriding = item.isAllowDefaultSelectionOverriding
        orderItem.cartItemBackground = item.cartItemBackground
        orderItem.superAddOnTag = item.superAddonTag
        orderItem.superAddOnSource = item.superAddOnSource
        orderItem.resultantDietaryTagImageUrl = foodTags?.firstOrNull { tag ->
            tag.slug != null && item.tagSlugs?.contains(tag.slug) == true
        }?.image?.url
        orderItem.groups = getSelectedOrderGroups(item.groups, showLoyaltyOfferTags, isSpr, foodTags)
        return orderItem
    }

    @JvmStatic
    fun createOrderItemFromZMenuItem(
        item: ZMenuItem,
        showLoyaltyOfferTags: Boolean,
        isSpr: Boolean,
        foodTags: List<FoodTag>?
    ): OrderItem = getOrderItemFromMenuItem(item, showLoyaltyOfferTags, isSpr, foodTags)

    @JvmStatic
    fun getOrderItem(
        item: ZMenuItem,
        showLoyaltyOfferTags: Boolean,
        isSpr: Boolean,
        foodTags: List<FoodTag>?
    ): OrderItem = getOrderItemFromMenuItem(item, showLoyaltyOfferTags, isSpr, foodTags)

    /**
     * Only groups with at least one selected option are kept, each holding its selected options.
     */
    private fun getSelectedOrderGroups(
        groups: List<ZMenuGroup>?,
        showLoyaltyOfferTags: Boolean,
        isSpr: Boolean,
        foodTags: List<FoodTag>?
    ): ArrayList<OrderGroup> {
        val orderGroups = ArrayList<OrderGroup>()
        groups?.forEach { group ->
            val selectedItems = group.items?.filter { it.isSelected }.orEmpty()
            if (selectedItems.isNotEmpty()) {
                val orderGroup = OrderGroup()
                orderGroup.id = group.id
                orderGroup.name = group.name
                orderGroup.label = group.label
                orderGroup.entityType = group.entityType
                orderGroup.group_metadata = group.group_metadata
                orderGroup.min = group.min
                selectedItems.forEach { selectedItem ->
                    orderGroup.items.add(getOrderItemFromMenuItem(selectedItem, showLoyaltyOfferTags, isSpr, foodTags))
                }
                orderGroups.add(orderGroup)
            }
        }
        return orderGroups
    }

    /**
     * The chosen options of all groups, nested ones included, as one comma-separated line; an
     * option taken more than once shows its count.
     */
    @JvmStatic
    fun getChoiceText(orderItem: OrderItem?): String {
        val names = ArrayList<String>()
        collectChoiceNames(orderItem?.groups, names)
        return names.joinToString(", ")
    }

    private fun collectChoiceNames(groups: List<OrderGroup>?, names: ArrayList<String>) {
        groups?.forEach { group ->
            group.items?.forEach { item ->
                names.add(if (item.quantity > 1) "${item.quantity} x ${item.item_name}" else item.item_name)
                collectChoiceNames(item.groups, names)
            }
        }
    }

    /**
     * The ids of the chosen options, comma-separated, for tracking.
     */
    @JvmStatic
    fun getItemTrackingInfo(orderItem: OrderItem?): String {
        val ids = ArrayList<String>()
        orderItem?.groups?.forEach { group ->
            group.items?.forEach { item -> ids.add(item.item_id) }
        }
        return ids.joinToString(",")
    }

    @JvmStatic
    fun formatItemDetails(orderItem: OrderItem?): String = getItemTrackingInfo(orderItem)

    // ---- deeplinks and uris ----

    /**
     * Puts the postback params, post body and transition style of the deeplink into the bundle.
     */
    @JvmStatic
    fun putDeeplinkActionData(bundle: Bundle, data: DeeplinkActionData) {
        data.postbackParams?.let { bundle.putString("postback_params", it) }
        data.postBodyParams?.let { bundle.putString("post_body", it) }
        data.transitionStyle?.let { bundle.putInt(DeeplinkActionData.TRANSITION_STYLE, it) }
    }

    @JvmStatic
    fun addDeeplinkExtras(bundle: Bundle, data: DeeplinkActionData?) {
        data?.let { putDeeplinkActionData(bundle, it) }
    }

    @JvmStatic
    fun getQueryParamMap(uri: Uri?): HashMap<String, String> {
        val params = HashMap<String, String>()
        uri?.queryParameterNames?.forEach { name ->
            uri.getQueryParameter(name)?.let { params[name] = it }
        }
        return params
    }

    @JvmStatic
    fun getQueryParameters(uri: Uri?): HashMap<String, String> = getQueryParamMap(uri)

    /**
     * A maps navigation URI to the given point.
     */
    @JvmStatic
    fun getDirectionsUri(latitude: Double, longitude: Double): Uri =
        Uri.parse("google.navigation:q=$latitude,$longitude")

    @JvmStatic
    fun getMapDirectionUri(latitude: Double, longitude: Double): Uri = getDirectionsUri(latitude, longitude)

    // ---- sharing ----

    @JvmStatic
    fun shareText(context: Context?, text: String?) {
        if (context == null || text.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(intent, null)
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /**
     * Shares the title and the caption; a web link caption is sent as it is, under the title.
     */
    @JvmStatic
    fun shareContent(context: Context?, title: String?, caption: String?, isWeb: Boolean) {
        val text = listOfNotNull(title?.takeIf { it.isNotEmpty() }, caption?.takeIf { it.isNotEmpty() })
            .joinToString(if (isWeb) "\n" else " ")
        shareText(context, text)
    }

    /**
     * The message is shared with the image link after it.
     */
    @JvmStatic
    fun shareImage(context: Context?, message: String?, imageUrl: String?, noCrop: Boolean) {
        shareText(context, listOfNotNull(message, imageUrl).joinToString("\n"))
    }

    @JvmStatic
    fun shareTextWithImage(context: Context?, text: String?, imageUrl: String?, skipImageCrop: Boolean) =
        shareImage(context, text, imageUrl, skipImageCrop)

    // ---- text input ----

    /**
     * A single pasted character is accepted only when it may be an emoji.
     */
    @JvmStatic
    fun isValidPastedText(text: String?): Boolean = text != null && (text.length > 1 || isPotentialEmoji(text))

    /**
     * True when the text starts with a character outside the basic multilingual plane, as most
     * emoji do.
     */
    @JvmStatic
    fun isPotentialEmoji(text: String?): Boolean =
        !text.isNullOrEmpty() && (Character.isSurrogate(text[0]) || Character.getType(text[0]) == Character.OTHER_SYMBOL.toInt())

    /**
     * Every run of exactly [length] digits in the text, in order.
     */
    @JvmStatic
    fun extractNumbers(length: Int, text: String?): ArrayList<String> {
        val numbers = ArrayList<String>()
        if (text == null) return numbers
        Regex("(?<!\\d)\\d{$length}(?!\\d)").findAll(text).forEach { numbers.add(it.value) }
        return numbers
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showToast(message: String?) {
        val context = AtomicLibGlobals.context
        if (!message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showMessage(context: Context?, message: String?) {
        if (context != null && !message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The error page for a failed load: the plain no-content page for [ZErrorType.NOCONTENT].
     */
    @JvmStatic
    fun getErrorpage(type: ZErrorType): NoContentViewData = when (type) {
        ZErrorType.NOCONTENT -> NoContentViewData(NoContentViewDefaults.defaultType)
    }

    /**
     * An error page that shows the failure's own message.
     */
    @JvmStatic
    fun getErrorpage(message: String?): NoContentViewData =
        NoContentViewData(NoContentViewDefaults.TYPE_CUSTOM).apply { this.message = message ?: "" }

    /**
     * After a placed order: opens the order's tracking page with its success data, when the response
     * names a tab.
     */
    @JvmStatic
    fun handleOrderSuccess(context: Context, response: MakeOnlineOrderResponse, source: String?) {
        if (response.isValidTab) {
            CrystalActivityV2.startWithOrderSuccess(context, response.tab.id, source, null, response.orderSuccessData)
        }
    }
}
