package com.zomato.ui.lib.organisms.snippets.imagetext.type43

import android.widget.ImageView
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.GridItemHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Image with a title, two subtitles, a right title, two tags and a button. The image size,
 * scale type, layout configs, decoration flags and the decoded image bytes are set in code.
 */
data class ImageTextSnippetDataType43(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("right_title") val rightTitle: TextData? = null,
    @Expose @SerializedName("tag1") val tag1Data: TagData? = null,
    @Expose @SerializedName("tag2") val tag2Data: TagData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("click_action") val action: ActionItemData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("background_color") val backgroundColor: ColorData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("should_show_elevation") val shouldShowElevation: Boolean? = null,
    @Expose @SerializedName("image_aspect_ratio") val imageAspectRatio: Double? = null,
    var imageWidth: Int? = null,
    var imageHeight: Int? = null,
    var imageScaleType: ImageView.ScaleType? = null,
    var layoutConfigData: LayoutConfigData? = null,
    var imageLayoutConfigData: LayoutConfigData? = null,
    var shouldUseDecoration: Boolean? = null,
    var backgroundCornerRadius: Float? = null,
    var titleMinLines: Int = 0,
    var decodedData: ByteArray? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var isGridItem: Boolean = false,
    override var isFirstRowItem: Boolean = false,
    override var isLastRowItem: Boolean = false,
    // Index of the item in its grid; -1 until the list places it.
    var position: Int = -1
) : BaseSnippetData(), UniversalRvData, BackgroundColorHolder, SpacingConfigurationHolder, GridItemHolder
