package com.zomato.appshortcuts.core

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A shortcut with no dependencies leaves the set null; building one with an empty set throws.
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
     * A set that is given must name at least one dependency.
     */
    init {
        if (dependency?.isEmpty() == true) throw RuntimeException("At least one dependency is required in ${ShortcutModel::class.java.simpleName}")
    }

    companion object
}
