package com.zomato.cartkit.genericcartV2

import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import java.io.Serializable

/**
 * Serializable action holding an optional map of string keys to refresh data.
 */
data class RefreshGenericCartAction(val subCartMap: Map<String,RefreshGenericCartData>?=null):Serializable
