/*
 * Converts the entity's non-primitive fields to and from the TEXT columns Room stores. OrderType
 * and UserAddress round-trip through JSON with the shared Gson instance. SavedCartIdentifier is
 * written as its enum constant name. A null OrderType or UserAddress is stored as null, while a
 * null identifier is stored as an empty string.
 */
package com.library.zomato.ordering.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.menucart.models.OrderType
import com.zomato.android.locationkit.data.UserAddress

class SavedCartTypeConverter {

    @JvmField
    val gson: Gson = CommonsKitHelper.getGson()

    @TypeConverter
    fun identifierToString(identifier: SavedCartIdentifier?): String {
        identifier?.run {
            name.let {
                return it
            }
        }
        return ""
    }

    @TypeConverter
    fun parseOrderType(value : String?) : OrderType? {
        // The anonymous TypeToken supplies the target type to Gson; null text parses to null.
        return gson.fromJson(value, object : TypeToken<OrderType>() { }.type)
    }

    @TypeConverter
    fun parseUserAddress(value : String?) : UserAddress? {
        return gson.fromJson(value, object : TypeToken<UserAddress>() { }.type)
    }

    @TypeConverter
    fun fromOrderType(orderType: OrderType?): String? = orderType?.let { gson.toJson(it) }

    @TypeConverter
    fun fromUserAddressMap(userAddress: UserAddress?): String? = userAddress?.let { gson.toJson(it) }
}
