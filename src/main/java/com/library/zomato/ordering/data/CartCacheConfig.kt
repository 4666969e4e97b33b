/*
 * Cart cache settings read from JSON: debounce time, time to live and maximum count. Each is null
 * when its key is absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CartCacheConfig(@SerializedName("debounce_time") @Expose val debounceTime: Long? = null,
                           @SerializedName("ttl") @Expose val ttl: Long? = null,
                           @SerializedName("max_count") @Expose var maxCount: Int? = null) : Serializable
