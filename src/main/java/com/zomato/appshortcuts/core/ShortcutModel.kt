package com.zomato.appshortcuts.core

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each shortcut must name at least one dependency; building one with a null or empty set throws.
 */
data class ShortcutModel(
    @Expose
    @SerializedName("id")
    val id: String,

    @Expose
    @SerializedName("iconUrl")
    val iconUrl: String,

    @Expose
    @SerializedName("iconResource")
    val iconResource: Int = -1,

    @Expose
    @SerializedName("label")
    val label: String,

    @Expose
    @SerializedName("longLabel")
    val longLabel: String,

    @Expose
    @SerializedName("deeplink")
    val deeplink: String,

    @Expose
    @SerializedName("trackingId")
    val trackingID: String,

    @Expose
    @SerializedName("priority")
    val priority: Int = 0,

    @Expose
    @SerializedName("dependency")
    val dependency: Set<String>?
) {
    /**
     * This check also runs when Gson builds the object, so a payload without dependencies fails to
     * parse rather than giving a shortcut with none.
     */
    init {
        if (dependency.isNullOrEmpty()) throw RuntimeException("At least one dependency is required in ${ShortcutModel::class.java.simpleName}")
    }

    companion object
}
