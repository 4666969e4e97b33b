/*
 * Gson model for a review tag response: a private type, a ServerReviewTagResponseData block and a
 * list of ServerReviewTag items, compared and hashed by value.
 */
package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ServerReviewTagResponse(
        @Expose
        @SerializedName("type")
        private var type: String? = null,
        @Expose
        @SerializedName("data")
        var data: ServerReviewTagResponseData? = null,

        @Expose
        @SerializedName("items")
        var items: ArrayList<ServerReviewTag>? = null
) {
    /**
     * Items compare as lists, element by element in order, so the same tags in a different order
     * make two responses unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerReviewTagResponse) return false
        if (type != other.type) return false
        if (data != other.data) return false
        return if (items != other.items) false else true
    }

    /**
     * Each part adds 0 when null, so a response with everything null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every part, with each item shown through ServerReviewTag's own toString.
     */
    override fun toString(): String {
        return "ServerReviewTagResponse(type=$type, data=$data, items=$items)"
    }


}
