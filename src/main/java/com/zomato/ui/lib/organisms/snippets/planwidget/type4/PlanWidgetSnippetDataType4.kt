/*
 * Gson model for the plan widget snippet. Each constructor field is read from the JSON key in its
 * @SerializedName. Every field is nullable and defaults to null, so a missing key leaves null
 * rather than failing. The type joins recycler lists as UniversalRvData and implements
 * BackgroundColorHolder, Marker2 and RadiusProvider. RadiusProvider supplies the corner radii
 * declared in the body.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.organisms.snippets.accordion.type8.AccordionSnippetDataType8

/**
 * bgColor and shouldShowShimmer are var, so they can be changed after parsing. bgColor also
 * fulfils BackgroundColorHolder. shouldShowShimmer has three states: true, false, and null when
 * the key is absent.
 */
data class PlanWidgetSnippetDataType4(

    @SerializedName("title")
    @Expose
    val title: TextData? = null,

    @SerializedName("suffix_title_image")
    @Expose
    val suffixTitleImage: ImageData? = null,

    @SerializedName("subtitle")
    @Expose
    val subtitle : TextData? = null,

    @SerializedName("bg_image")
    @Expose
    val bgImage: ImageData? = null,

    @SerializedName("right_title")
    @Expose
    val rightTitle: TextData? = null,

    @SerializedName("items")
    @Expose
    val items: List<AccordionSnippetDataType8>? = null,

    @SerializedName("bottom_container")
    @Expose
    val bottomContainer: BottomContainerData? = null,

    @SerializedName("top_separator")
    @Expose
    val topSeparator: SnippetConfigSeparator? = null,

    @SerializedName("bottom_separator")
    @Expose
    val bottomSeparator: SnippetConfigSeparator? = null,

    @SerializedName("bottom_strip")
    @Expose
    val bottomStrip: BottomStripData? = null,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,

    @SerializedName("click_action")
    @Expose
    val actionItemData: ActionItemData? = null,

    @SerializedName("should_show_shimmer")
    @Expose
    var shouldShowShimmer: Boolean?= null
) : BaseSnippetData(), UniversalRvData, BackgroundColorHolder, Marker2, RadiusProvider {
    override var topRadius: Float? = null
    override var bottomRadius: Float? = null
}
