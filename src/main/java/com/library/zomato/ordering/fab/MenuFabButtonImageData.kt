/*
 * Holds the two images parsed from JSON for the menu FAB: one shown in its expanded state and one
 * in its collapsed state.
 */
package com.library.zomato.ordering.fab

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData

import java.io.Serializable

class MenuFabButtonImageData(
    @SerializedName("expand_state_image")
    @Expose
    val expandStateImage: ImageData? = null,
    @SerializedName("collapse_state_image")
    @Expose
    val collapseStateImage: ImageData? = null
) : Serializable
