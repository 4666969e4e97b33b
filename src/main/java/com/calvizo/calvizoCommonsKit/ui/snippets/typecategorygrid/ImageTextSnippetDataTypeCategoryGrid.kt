package com.calvizo.calvizoCommonsKit.ui.snippets.typecategorygrid

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationData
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
 * A category tile of a grid: an image in a rounded container with its title below. The row flags
 * and the section count are set by the client when the grid is laid out; an id of "EXPANDING"
 * marks the tile that expands the grid.
 */
data class ImageTextSnippetDataTypeCategoryGrid(
    @SerializedName("image") @Expose val imageData: ImageData? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("corner_radius") @Expose val cornerRadius: Float? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("identification_data") @Expose override var identificationData: IdentificationData? = null,
    @SerializedName("section_count") @Expose var sectionCount: Int = 0,
    @SerializedName("is_first_row_item") @Expose var isFirstRowItem: Boolean = false,
    @SerializedName("is_last_row_item") @Expose var isLastRowItem: Boolean = false,
    @SerializedName("is_grid_item") @Expose var isGridItem: Boolean = false,
    @SerializedName("layout_type") @Expose val layoutType: String? = null,
    override var visibleCards: Float? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    override var bgColor: ColorData? = null,
    var position: Int? = null
) : InteractiveBaseSnippetData(), UniversalRvData, VisibleCardsHolder, BackgroundColorHolder, SpanLayoutProvider
