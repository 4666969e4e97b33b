/*
 * Models aerobar tracking values as a Gson-mapped, Serializable data class with a nested
 * right-container holder. Every field is nullable and defaults to null, so JSON keys that are
 * absent leave their fields null.
 */
package com.zomato.android.zcommons.aerobar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

data class AerobarTrackingData(
    @SerializedName("title") @Expose val title: String? = null,
    @SerializedName("subtitle") @Expose val subtitle: String? = null,
    @SerializedName("state") @Expose val state: String? = null,
    @SerializedName("aerobar_id") @Expose val aerobarId: String? = null,
    @SerializedName("right_container") @Expose val rightContainer: RightContainer? = null

) : Serializable {
    /**
     * Prints all five properties in declaration order, with rightContainer printed through its own
     * toString below.
     */
    override fun toString(): String {
        return "AerobarTrackingData(title=$title, subtitle=$subtitle, state=$state, aerobarId=$aerobarId, rightContainer=$rightContainer)"
    }

    data class RightContainer(
        @SerializedName("title") @Expose val title: String? = null,
        @SerializedName("subtitle") @Expose val subtitle: String? = null
    ) : BaseTrackingData() {

        override fun toString(): String {
            return "RightContainer(title=$title, subtitle=$subtitle)"
        }
    }
}
