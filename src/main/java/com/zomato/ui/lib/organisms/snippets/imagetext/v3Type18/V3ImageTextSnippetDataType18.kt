/*
 * Holds the content for one type-18 image-and-text snippet. The image, title, background colour,
 * border and id are read from JSON by Gson. The remaining fields carry no serialized name and are
 * assigned in code. V3ImageTextSnippetType18 reads the object in setData, and the class overrides
 * the members of the holder interfaces it implements.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type18

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.data.HeightPercentageProvider

/**
 * snippetBGColor and bgColor are separate fields, and the view paints its background layer from
 * snippetBGColor only. shouldRemoveTopOffset defaults to false, so the full top offset applies
 * unless it is true. defaultImageSize stands in for the size_64 dimension when an image is round.
 */
data class V3ImageTextSnippetDataType18(
    @SerializedName("image") @Expose val imageData: ImageData? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("bg_color") @Expose val snippetBGColor: ColorData? = null,
    @SerializedName("border") @Expose override var border: Border? = null,
    @SerializedName("id") @Expose override val id: String? = null,
    override var heightPercentage: Float? = null,
    var defaultImageSize: Int? = null,
    var shouldRemoveTopOffset: Boolean? = false,
    override var bgColor: ColorData? = null,
    override var gradientColorData: GradientColorData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    var bottomRadius: Float? = null
) : BaseSnippetData(), UniversalRvData, Marker2, BackgroundColorHolder, GradientColorAccessor,
    HeightPercentageProvider, Identifiable, SpacingConfigurationHolder
