/*
 * Describes one image-and-text snippet that is filled from JSON: each annotated field is read from
 * the key named in its SerializedName, while spanLayoutConfig and spacingConfiguration carry no
 * annotations and are set in code. The holder and provider interfaces let shared list helpers read
 * its image, background, span and spacing settings without knowing this type.
 * ImageTextSnippetType31View binds it on screen.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type31

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ImageDataHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * Every parameter has a default, so the class can be built with no arguments.
 * isImageOverlayRequired starts as true, and the view turns the overlay off only for an explicit
 * false.
 */
data class ImageTextSnippetDataType31(
    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,
    @SerializedName("click_action")
    @Expose
    var actionitemData: ActionItemData? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,
    @SerializedName("subtitle1")
    @Expose override val subtitleData: TextData? = null,
    @SerializedName("title")
    @Expose override var titleData: TextData? = null,
    @SerializedName("button")
    @Expose val buttonData: ButtonData? = null,
    @SerializedName("is_image_overlay_required")
    @Expose var isImageOverlayRequired: Boolean? = true,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    override var spacingConfiguration: SpacingConfiguration? = null
) : BaseSnippetData(), UniversalRvData, ImageDataHolder, RadiusConfigHolder,
    BackgroundColorHolder, SpanLayoutConfigHolder, SpanLayoutProvider, SpacingConfigurationHolder
