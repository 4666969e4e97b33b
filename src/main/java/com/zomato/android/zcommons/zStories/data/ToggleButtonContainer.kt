/*
 * Wraps a ToggleButtonData with an optional ContainerAnimationData; RightIconsContainer holds this
 * type under toggle_button_container, so renaming these keys changes that payload too.
 */
package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ContainerAnimationData
import com.zomato.ui.lib.data.button.ToggleButtonData
import java.io.Serializable

data class ToggleButtonContainer(
    @Expose @SerializedName("toggle_button") val toggleButton: ToggleButtonData? = null,
    @Expose @SerializedName("animation") val animation: ContainerAnimationData? = null
) : Serializable
