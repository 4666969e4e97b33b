/*
 * Holds the data for one image-and-text snippet: an image, a title, two subtitles, a trailing
 * icon, a click action and card styling, most of them read from JSON through Gson.
 * ImageTextType45View reads these fields in setData to fill its child views. The overrides at the
 * end settle which supertype's default member the class uses.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type45

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableRvData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.SnippetDataContract
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.BlockStyleProvider

class ImageTextSnippetDataType45(
    @SerializedName("id") @Expose val id: String?,
    @SerializedName("image") @Expose val imageData: ImageData?,
    @SerializedName("title") @Expose override var titleData: TextData?,
    @SerializedName("subtitle1") @Expose override var subtitleData: TextData?,
    @SerializedName("subtitle2") @Expose var secondarySubtitleData: TextData?,
    @SerializedName("icon") @Expose var iconData: IconData?,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData?,
    override var spanLayoutConfig: SpanLayoutConfig?,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData?,
    @SerializedName("border_color") @Expose override val borderColor: ColorData?,
    @SerializedName("corners") @Expose override var cornerRadiusModel: CornerRadiusData?,
    @SerializedName("show_margin") @Expose override var shouldShowMargin: Boolean?,
    @SerializedName("elevation") @Expose override var hasElevation: Boolean?,
    @SerializedName("gradient") @Expose override val gradientColorData: GradientColorData?,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
    override var cornerRadius: Int?,
    override var parentId: String? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    var shouldAddShadow: Boolean? = null
) : InteractiveBaseSnippetData(), UniversalRvData, Marker, BackgroundColorHolder, SpanLayoutProvider, RadiusConfigHolder, BlockStyleProvider, SpacingConfigurationHolder, IdentifiableRvData, SnippetDataContract {
    // The qualified super call uses SpanLayoutProvider's default body. Kotlin needs this explicit
    // choice when more than one supertype supplies a body for the same member.
    override fun getItemSpan(itemCount: Int): Int {
        return super<SpanLayoutProvider>.getItemSpan(itemCount)
    }

    // The four spacing getters have no backing field. Each access calls
    // SpacingConfigurationHolder's default again, so its result follows later changes to
    // spacingConfiguration.
    override val topSpacing: Int
        get() = super<SpacingConfigurationHolder>.topSpacing
    override val bottomSpacing: Int
        get() = super<SpacingConfigurationHolder>.bottomSpacing
    override val leftSpacing: Int
        get() = super<SpacingConfigurationHolder>.leftSpacing
    override val rightSpacing: Int
        get() = super<SpacingConfigurationHolder>.rightSpacing
}
