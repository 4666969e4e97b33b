/*
 * Holds the content of one crystal type 9 snippet as Gson parses it. Gson fills each property from
 * the key named in its SerializedName annotation, and CrystalSnippetType9.setData reads the
 * properties to bind the images, texts, button and rating. Every property is nullable and defaults
 * to null, so a key missing from the payload leaves that part unset. When rating_snippet is
 * missing, the view hides both rating widgets.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type9

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasImageData
import com.zomato.ui.atomiclib.data.interfaces.HasSubtitleData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.lib.data.GradientColorAccessor

/**
 * Only bgColor and gradientColorData are var, so they can be reassigned after parsing; the other
 * properties are fixed once the object is built. subtitleData is read from the subtitle1 key, not
 * from subtitle.
 */
data class CrystalSnippetDataType9(
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,
    @SerializedName("bottom_image")
    @Expose
    val bottomImageData: ImageData? = null,
    @SerializedName("button")
    @Expose
    val buttonData: ButtonData? = null,
    @SerializedName("right_image")
    @Expose
    val rightImageData: ImageData? = null,
    @SerializedName("right_image2")
    @Expose
    val rightImage2Data: ImageData? = null,
    @SerializedName("gradient_data")
    @Expose
    override var gradientColorData: GradientColorData? = null,
    @SerializedName("click_action")
    @Expose
    val actionItemData: ActionItemData? = null,
    @SerializedName("rating_snippet")
    @Expose
    val ratingData: RatingSnippetItemData? = null
) : BaseSnippetData(), UniversalRvData, Marker2, BackgroundColorHolder, HasTitleData,
    HasImageData, HasSubtitleData, GradientColorAccessor
