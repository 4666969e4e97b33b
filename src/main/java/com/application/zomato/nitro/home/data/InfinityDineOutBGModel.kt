/*
 * Gson-mapped payload pairing a "type" string with a "data" MultiLineSection. Both fields are
 * private and default to null.
 */
package com.application.zomato.nitro.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InfinityDineOutBGModel(
        @SerializedName("type")
        @Expose
        private val modelType: String? = null,

        @SerializedName("data")
        @Expose
        private val data: MultiLineSection? = null
)
