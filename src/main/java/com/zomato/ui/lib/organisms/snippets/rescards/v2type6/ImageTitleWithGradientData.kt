/*
 * Holds one image-and-title tile with an optional background gradient or colour, click action,
 * button, separator colour and tooltip, filled from JSON by Gson through the serialized names. The
 * JSON-backed fields back the shared title, image, gradient and click interfaces. zTitleData and
 * zImageData have no serialization annotations and start null. A binder such as
 * V2RestaurantCardView fills them before display, and the two interface getters return whatever
 * was last written.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.interfaces.HasImageData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipDataContainerHolder
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.data.zdatainterfaces.ZImageTitleData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.rescards.ImageTitleCardData

/**
 * separatorColor and toolTipDataContainer have no default value, so Kotlin callers must pass them
 * explicitly, even as null.
 */
class ImageTitleWithGradientData(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("bg_gradient") override var gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("separator_color") override val separatorColor: ColorData?,
    @Expose @SerializedName("tooltip") override val toolTipDataContainer: ZTooltipDataContainer?
) : HasTitleData, 
    HasImageData, 
    GradientColorAccessor, 
    UniversalRvData, 
    ZImageTitleData, 
    ClickActionProvider, 
    BackgroundColorHolder,
    ImageTitleCardData,
    ToolTipDataContainerHolder {

    /**
     * The JvmName renames the generated getter so that on the JVM it does not clash with the
     * explicit getZTitleData() override below.
     */
    @get:JvmName("zTitleDataValue")
    var zTitleData: ZTextData? = null
    /**
     * Renamed for the same reason, to avoid a clash with getZImageData().
     */
    @get:JvmName("zImageDataValue")
    var zImageData: ZImageData? = null

    /**
     * Returns the field unchanged, so this is null until a binder has assigned zTitleData.
     */
    override fun getZTitleData(): ZTextData? = zTitleData

    override fun getZImageData(): ZImageData? = zImageData
}
