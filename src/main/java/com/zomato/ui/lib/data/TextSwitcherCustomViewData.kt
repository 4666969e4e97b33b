/*
 * Groups a top and a bottom container of the same type with an optional border for the whole
 * text-switcher view.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.Border

import java.io.Serializable

/**
 * Each part is nullable with a null default, so a view can carry just one container.
 */
data class TextSwitcherCustomViewData(
    @Expose @SerializedName("top_container") val topContainer: TextSwitcherCustomContainerData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: TextSwitcherCustomContainerData? = null,
    @Expose @SerializedName("border") val border: Border? = null
) : Serializable
