/*
 * Groups the animation and border settings for bottom items, which Gson reads from the
 * animation_config and border_data keys.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type13

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ContainerAnimationConfig
import java.io.Serializable

/**
 * Both fields default to null; animationConfigData holds a ContainerAnimationConfig, not this
 * package's AnimationConfigData.
 */
data class BottomItemsConfigData(
    @SerializedName("animation_config")
    @Expose
    val animationConfigData: ContainerAnimationConfig? = null,
    @SerializedName("border_data")
    @Expose
    val border: Border? = null
) : Serializable
