/*
 * Describes one SAVEDCART row, with at most one row per resId because resId is the primary key;
 * each field maps to a column through @ColumnInfo. The order column holds the order as JSON.
 * getOrder parses that JSON into an Order with the shared Gson, and getItemCount sums dish
 * quantities from the parsed result. The UserAddress, OrderType and SavedCartIdentifier fields are
 * stored as TEXT, so Room relies on converters such as those in SavedCartTypeConverter.
 */
package com.library.zomato.ordering.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.menucart.models.OrderType
import com.zomato.android.locationkit.data.UserAddress

@Entity(tableName = "SAVEDCART")
class SavedCartEntity @JvmOverloads constructor(
    @JvmField @ColumnInfo(name = "order") var order: String? = null,
    @JvmField @ColumnInfo(name = "userAddress") var userAddress: UserAddress? = null,
    @JvmField @ColumnInfo(name = "TimeStamp") var timeStamp: Long = 0L,
    @JvmField @ColumnInfo(name = "orderType") var orderType: OrderType? = null,
    @JvmField @ColumnInfo(name = "isPickup") var isPickup: Boolean = false,
    @JvmField @ColumnInfo(name = "isDefaultTipTracked") var isDefaultTipTracked: Boolean = false,
    @JvmField @PrimaryKey @ColumnInfo(name = "resId") var resId: Int = 0, // We store only one cart per res
    @JvmField @ColumnInfo(name = "resName") var resName: String? = "",
    @JvmField @ColumnInfo(name = "resAddress") var resAddress: String? = "",
    @JvmField @ColumnInfo(name = "resThumbImage") var resThumbImage : String? ="",
    @JvmField @ColumnInfo(name = "isAutoZCreditTracked") var isAutoZCreditTracked: Boolean = false,
    @JvmField @ColumnInfo(name = "porItemsAdded") var porItemsAdded: Boolean = false,
    @JvmField @ColumnInfo(name = "shouldShowSavedCart") var shouldShowSavedCart: Boolean = false,
    @JvmField @ColumnInfo(name = "goldState") var goldState: String? = "",
    @JvmField @ColumnInfo(name = "cart_identifier") var cartIdentifier: SavedCartIdentifier? = null,
    @JvmField @ColumnInfo(name = "deeplink_postback_params") var deeplinkPostbackParams: String? = null,
    @JvmField @ColumnInfo(name = "aerobar_subtitle") var aerobarSubtitle: String? = null,
    @JvmField @ColumnInfo(name = "query_params") var queryParams: String? = null,
    @JvmField @ColumnInfo(name = "redirection_template") var redirectionTemplate: String? = null,
    @JvmField @ColumnInfo(name = "order_id") var orderId: String? = null,
    @JvmField @ColumnInfo(name = "cart_total") var cartTotal: String? = null,
    @JvmField @ColumnInfo(name = "appCacheData") var appCacheData: String? = null,
    @JvmField @ColumnInfo(name = "session_id") var sessionId: String? = null
) {
    /**
     * The order's JSON under the name the cart savers use; the same value as order.
     */
    var serializedOrder: String?
        get() = order
        set(value) {
            // Writing here replaces the stored JSON, so later getOrder and getItemCount calls
            // parse the new value.
            order = value
        }

    // JVM callers see this as itemCountValue, which avoids a clash with getItemCount(); each read
    // parses the JSON again.
    val itemCount: Int
        @JvmName("itemCountValue") get() = getItemCount()

    // Gson returns null for a null order, and malformed JSON makes it throw.
    fun getOrder() = CommonsKitHelper.getGson().fromJson(order, Order::class.java)

    fun getItemCount(): Int {
        var itemCount = 0
        // Each getOrder() call parses again. A null order or a null or empty dish list gives 0.
        // For example, dishes with quantities 2 and 3 plus a null entry give 5.
        if (getOrder() != null && getOrder()?.dishes != null && getOrder()?.dishes?.size!=0) {
            getOrder()?.dishes?.forEach { item ->
                if (item != null) {
                    itemCount += item.quantity
                }
            }
        }

        return itemCount
    }
}
