/*
 * Describes one item in the right-side list of a type-81 snippet, parsed by Gson from JSON. It has
 * a title, subtitle, top image, background colour and corner radius. Each field is null when its
 * key is missing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type81

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasImageData
import com.zomato.ui.atomiclib.data.interfaces.HasSubtitleData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData

class RightTags : HasTitleData, HasSubtitleData, BackgroundColorHolder, HasImageData{

    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null

    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null

    @SerializedName("top_image")
    @Expose
    override val imageData: ImageData? = null

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null

    /**
     * The property is private, so Kotlin generates no public getter for it. A public val would
     * generate getCornerRadius() on the JVM, clashing with the function below.
     */
    @SerializedName("corner_radius")
    @Expose
    private val cornerRadius: Int? = null

    /**
     * Returns null when the JSON has no corner_radius, so callers must supply their own default.
     */
    fun getCornerRadius() = cornerRadius
}
