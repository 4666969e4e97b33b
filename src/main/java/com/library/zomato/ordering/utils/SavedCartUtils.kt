package com.library.zomato.ordering.utils

import com.library.zomato.ordering.db.SavedCartEntity
import com.library.zomato.ordering.db.SavedCartIdentifier

/**
 * The newest non-empty saved cart of the identifier; a missing identifier means the delivery cart.
 */
fun getSavedCart(identifier: SavedCartIdentifier?): SavedCartEntity? = ZUtilKT.getSavedCart(identifier)

/**
 * The saved cart of one restaurant under the identifier.
 */
fun getSavedCartForRes(resId: Int, identifier: SavedCartIdentifier?): SavedCartEntity? =
    ZUtilKT.getSavedCartForRes(resId, identifier)

fun getSavedCartEntity(identifier: SavedCartIdentifier?): SavedCartEntity? = getSavedCart(identifier)

/**
 * With one cart per restaurant, the cart is looked up by restaurant as well as identifier.
 */
fun getMultiCartSavedCartEntity(resId: Int, identifier: SavedCartIdentifier?): SavedCartEntity? =
    getSavedCartForRes(resId, identifier)

fun findSavedCart(resId: Int, identifier: SavedCartIdentifier?): SavedCartEntity? =
    getSavedCartForRes(resId, identifier)

fun findSavedCartByIdentifier(identifier: SavedCartIdentifier?): SavedCartEntity? = getSavedCart(identifier)

/**
 * The top-level entries of a JSON object text; null, blank or invalid text gives an empty map.
 */
fun String?.toHashMap(): HashMap<String, Any?> = ZUtilKT.jsonToMap(this)

/**
 * Like [toHashMap], with every non-null value turned into its text.
 */
fun String?.toStringMap(): HashMap<String, String> {
    val map = HashMap<String, String>()
    toHashMap().forEach { (key, value) -> if (value != null) map[key] = value.toString() }
    return map
}

/**
 * The entries of a JSON post body.
 */
fun parsePostBody(postBody: String?): HashMap<String, Any?> = postBody.toHashMap()
