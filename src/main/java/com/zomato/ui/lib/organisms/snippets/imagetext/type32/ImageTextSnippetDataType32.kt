/*
 * Holds the content of a card that shows an image, a title, a subtitle, up to two buttons and a
 * right icon, together with its colours, radii, spacing and click actions. The fields marked
 * @SerializedName are filled from JSON by Gson under those keys. The other fields are meant to be
 * set in code after parsing. The class implements a set of provider and holder interfaces so that
 * shared list and card code can read its image, card UI, spacing, content config and layout config
 * without knowing the concrete type.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type32

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageDataProvider
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemMarker
import com.zomato.ui.atomiclib.utils.rv.interfaces.ContentConfigData
import com.zomato.ui.atomiclib.utils.rv.interfaces.ContentConfigProvider
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.data.interfaces.CardUIProvider
import com.zomato.ui.lib.data.interfaces.MarkerInterface

class ImageTextSnippetDataType32(
    @Expose @SerializedName("title") override val titleData: TextData?,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData?,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData?,
    @Expose @SerializedName("image") override val imageData: ImageData,
    @Expose @SerializedName("bg_color") var bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") var borderColor: ColorData? = null,
    @Expose @SerializedName("bottom_right_button") var bottomRightButton: ButtonData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadiusData: Float? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData?,
    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("right_icon") val rightIcon: IconData? = null,
    @Expose
    @SerializedName("content_config")
    override var contentConfigData: ContentConfigData? = null,
    @Transient var buildContinousText: Boolean? = false,
    var extraData: MarkerInterface? = null,
    override var cardUIData: CardUIData? = null,
    var bottomRadius: Float? = null,
    var topRadius: Float? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    var shouldIncludeInSnapshot: Boolean? = null,
    override val layoutConfigData: LayoutConfigData = LayoutConfigData(),
) : InteractiveBaseSnippetData(),
    RadiusConfigHolder,
    RvItemMarker,
    ImageDataProvider,
    UniversalRvData,
    CardUIProvider,
    SpacingConfigurationHolder,
    ContentConfigProvider,
    LayoutConfigHolder
