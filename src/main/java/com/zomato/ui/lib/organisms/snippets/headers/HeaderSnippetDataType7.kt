/*
 * Holds the JSON-mapped data for a header snippet with text, an image, a background image and a
 * click action, plus border, corner-radius and stick-on-scroll settings. It is a plain class, not
 * a data class, so two instances are equal only when they are the same object.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

class HeaderSnippetDataType7(
    @Expose @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle")
    override val subtitleData: TextData? = null,
    @Expose @SerializedName("image")
    val image: ImageData? = null,
    @Expose @SerializedName("bg_image")
    val bgImage: ImageData? = null,
    @Expose @SerializedName("should_stick_on_scroll")
    val shouldStickOnScroll: Boolean? = null,
    @Expose @SerializedName("click_action")
    val actionItemData: ActionItemData? = null,
    @Expose @SerializedName("border_color")
    val borderColor: ColorData? = null,
    var shouldRoundCorners: Boolean = false,
    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,
    @Expose @SerializedName("top_radius")
    override var topRadius: Float? = null
) : BaseSnippetData(), RadiusConfigHolder, UniversalRvData, BackgroundColorHolder, RadiusProvider {
    /**
     * It is declared outside the constructor and has no Gson annotations, so it starts null and
     * only code can set it. topRadius, by contrast, can come from top_radius.
     */
    override var bottomRadius: Float? = null
}
