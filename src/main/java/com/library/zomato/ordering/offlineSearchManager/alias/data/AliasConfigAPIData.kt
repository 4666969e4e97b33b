/*
 * Gson response envelope for the alias config call, holding a status string and the keywords
 * payload, either of which may be null.
 */
package com.library.zomato.ordering.offlineSearchManager.alias.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AliasConfigAPIData(
        @Expose @SerializedName("status") val status:String?,
        @Expose @SerializedName("data") val data:KeywordsAPIData?): Serializable {
    companion object{
        /**
         * The status value that marks a successful response.
         */
        const val STATUS_SUCCESS = "success"
    }
}
