/*
 * Gson model for one type-category grid item. Fields marked @Expose map to the JSON keys named in
 * @SerializedName. Besides image, title, radius and click actions, it carries list-layout state:
 * section count, row-edge flags, visible cards, span config and background. Other code reads or
 * sets this state through the implemented interfaces.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typecategorygrid

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.atomiclib.utils.rv.helper.VisibleCardsHolder

/**
 * sectionCount and the row flags are var so list-building code can set them after parsing. Gson
 * builds objects of this class without calling its constructor, because it has no no-arg
 * constructor. As a result, Kotlin defaults and non-null types are not enforced, and a missing
 * layout_type leaves layoutType null.
 */
data class WrapImageTextSnippetDataTypeCategoryGrid(
    @SerializedName("image")
    @Expose
    val imageData: ImageData?,

    @SerializedName("title")
    @Expose
    val titleData: TextData?,

    @SerializedName("corner_radius")
    @Expose
    val cornerRadius: Float? = null,

    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData?,

    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,

    @SerializedName("section_count")
    @Expose
    var sectionCount: Int,

    @SerializedName("is_first_row_ite")
    @Expose
    var isFirstRowItem: Boolean,

    @SerializedName("is_last_row_item")
    @Expose
    var isLastRowItem: Boolean,

    @SerializedName("layout_type")
    @Expose
    val layoutType: String,

    override var visibleCards: Float? = null,

    override var spanLayoutConfig: SpanLayoutConfig?,

    override var bgColor: ColorData? = null

) : InteractiveBaseSnippetData(), UniversalRvData, VisibleCardsHolder, BackgroundColorHolder, SpanLayoutProvider
