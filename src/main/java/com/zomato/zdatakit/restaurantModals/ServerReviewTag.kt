/*
 * Gson wrapper that pairs a private type string with a ReviewTag payload, with value-based equals,
 * hashCode and toString.
 */
package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ServerReviewTag(
        @Expose
        @SerializedName("type")
        private var type: String? = null,
        @Expose
        @SerializedName("data")
        var data: ReviewTag? = null
) {
    /**
     * Equal when the types match and the payloads are equal. For ReviewTag payloads, equality is
     * largely a matter of matching text.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerReviewTag) return false
        if (type != other.type) return false
        return if (data != other.data) false else true
    }

    /**
     * A null type or null data contributes 0, so the hash agrees with equals.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the payload under the label tag.
     */
    override fun toString(): String {
        return "ServerReviewTag(type=$type, tag=$data)"
    }
}
