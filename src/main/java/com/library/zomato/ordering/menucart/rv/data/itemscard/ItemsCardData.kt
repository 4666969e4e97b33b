/*
 * Carries an items card read by Gson, a mutable list of rail entries and its config, and can copy
 * itself through clone.
 */
package com.library.zomato.ordering.menucart.rv.data.itemscard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailData
import com.zomato.commons.logging.ExceptionLogger

import java.io.Serializable

data class ItemsCardData(
        @Expose @SerializedName("cards") var cards: ArrayList<PreviousOrderRailData>?,
        @Expose @SerializedName("config") var config: ItemsCardConfig?
) : Serializable, Cloneable {
        override fun clone(): Any {
                return try {
                        // Object.clone makes a shallow copy, so the copy shares the same cards
                        // list and config objects, and a change to the list through one shows
                        // through the other.
                        val clone = super.clone() as ItemsCardData
                        clone
                } catch (e: Exception) {
                        ExceptionLogger.logException(e)
                        // Falls back to a plain object when cloning fails
                        Any()
                }
        }

        /**
         * Four distinct mode codes, 1 to 4, which this class never reads.
         */
        companion object {
                const val MODE_NOT_INITIALIZED = 1
                const val MODE_ADDED = 2
                const val MODE_NOT_ADDED = 3
                const val MODE_PROCESSING = 4
        }
}
