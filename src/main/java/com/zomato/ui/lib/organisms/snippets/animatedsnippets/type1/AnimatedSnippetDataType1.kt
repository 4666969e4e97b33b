/*
 * Describes an animated snippet parsed by Gson under the JSON keys named in each SerializedName:
 * an image, a title, a subtitle, a background color and a duration. It exposes them through the
 * base snippet class and the holder interfaces it implements.
 */
package com.zomato.ui.lib.organisms.snippets.animatedsnippets.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData

open class AnimatedSnippetDataType1 : BaseSnippetData(), RadiusConfigHolder, BackgroundColorHolder {
    @Expose
    @SerializedName("animated_image")
    open val animatedImage: ImageData? = null

    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null

    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData? = null

    /**
     * A var, so the background color can be replaced after parsing.
     */
    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null

    @Expose
    @SerializedName("duration")
    open val duration: Int? = null
}
