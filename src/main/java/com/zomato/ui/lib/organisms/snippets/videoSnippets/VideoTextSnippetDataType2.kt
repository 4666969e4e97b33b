/*
 * Holds the parsed data for a video snippet with a title, description, button and restaurant
 * details, and turns off click and impression tracking for it.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.video.NetworkVideoData

/**
 * The JSON key "media" fills video. spacingConfiguration and bgColor are mutable and carry no Gson
 * annotations, so they keep null unless code assigns them. They satisfy the spacing and
 * background-colour holder interfaces.
 */
class VideoTextSnippetDataType2(
    @Expose
    @SerializedName("title")
    val title: TextData? = null,
    @Expose
    @SerializedName("description")
    val description: TextData? = null,
    @Expose
    @SerializedName("button")
    val button: ButtonData? = null,
    @Expose
    @SerializedName("media")
    val video: NetworkVideoData? = null,
    @Expose
    @SerializedName("restaurant")
    val restaurant: VideoRestaurantData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var bgColor: ColorData? = null
) : BaseSnippetData(), UniversalRvData, SpacingConfigurationHolder, BackgroundColorHolder {
    /**
     * This returns a constant true, so click tracking is disabled for every instance whatever its
     * data.
     */
    override fun disableClickTracking(): Boolean = true
    /**
     * Impression tracking is likewise always disabled through a constant true.
     */
    override fun disableImpressionTracking(): Boolean = true
}
