/*
 * Gson model wrapping the layout configuration read from the "layout_config" key, null when
 * missing.
 */
package com.zomato.android.zcommons.aerobar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UIConfig(
    @Expose
    @SerializedName("layout_config")
    val layoutConfig: LayoutConfig? = null
) : Serializable
