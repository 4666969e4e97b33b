/*
 * Gson model that pairs an asset and its catalogue id with an animation path, given as a list of
 * AssetPosition points; every field is nullable and stays null when its JSON key is absent.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AnimationPathItem(
    @SerializedName("asset_catalogue_id")
    @Expose
    val assetCatalogueId: String? = null,

    @SerializedName("asset")
    @Expose
    val asset : Asset? = null,

    @SerializedName("should_animation_once")
    @Expose
    val shouldAnimationOnce : Boolean? = null,

    @SerializedName("animation_path")
    @Expose
    val animationPath: List<AssetPosition>? = null
) : Serializable
