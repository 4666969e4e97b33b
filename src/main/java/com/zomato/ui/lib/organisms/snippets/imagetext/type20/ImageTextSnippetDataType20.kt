/*
 * Holds one snippet's title, subtitle, description, image, video and browse button, each read by
 * Gson under the shown key, along with spacing, background colour and a selection flag that carry
 * no Gson annotations. The four spacing getters are not stored: each one is worked out on every
 * read from spacingConfiguration. The two getters read nested fields of the video, and both
 * tracking hooks are switched off.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type20

import com.zomato.ui.lib.data.video.ThresholdAction
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.video.NetworkVideoData

class ImageTextSnippetDataType20(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle1") @Expose val subtitle: TextData? = null,
    @SerializedName("description") @Expose val description: TextData? = null,
    @SerializedName("image") @Expose val image: ImageData? = null,
    @SerializedName("media") @Expose val video: NetworkVideoData? = null,
    @SerializedName("browse_series") @Expose val browseSeries: ButtonData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var bgColor: ColorData? = null,
    var isSelected: Boolean = false
) : BaseSnippetData(), UniversalRvData, SpacingConfigurationHolder, BackgroundColorHolder {

    /**
     * Each side goes through the holder helper with this object, so changing spacingConfiguration
     * changes all four values on the next read.
     */
    override val topSpacing: Int
        get() = SpacingConfigurationHolder.SpacingConfigurationHolderHelper.readTopSpacing(this)
    override val bottomSpacing: Int
        get() = SpacingConfigurationHolder.SpacingConfigurationHolderHelper.readBottomSpacing(this)
    override val rightSpacing: Int
        get() = SpacingConfigurationHolder.SpacingConfigurationHolderHelper.readRightSpacing(this)
    override val leftSpacing: Int
        get() = SpacingConfigurationHolder.SpacingConfigurationHolderHelper.readLeftSpacing(this)

    /** The action of the video's full screen config once its watch threshold is reached. */
    fun getThresholdAction(): ThresholdAction? = video?.fullScreenVideoConfig?.thresholdAction

    /** The text the video is shared with; null or empty when it has nothing to share. */
    fun getShareDataAttributes(): String? = video?.shareData?.getSharableText()

    /**
     * Both hooks return true for every instance, whatever its content.
     */
    override fun disableImpressionTracking(): Boolean = true
    override fun disableClickTracking(): Boolean = true
}
