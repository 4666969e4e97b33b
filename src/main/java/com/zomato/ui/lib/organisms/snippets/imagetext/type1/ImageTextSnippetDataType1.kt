/*
 * Gson-mapped model for an image tile with an optional title, tag, corner radius and click
 * actions, exposed to list code through the snippet interfaces it implements. Annotated fields are
 * read from JSON keys such as image, title and click_action. spanLayoutConfig and bgColor have no
 * serialization annotations and are vars, so layout code can set them on a parsed object. The
 * bottom-spacing and grid flags in the body are plain mutable state that other code fills in after
 * parsing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.ImageDataProvider
import com.zomato.ui.atomiclib.data.interfaces.TagDataHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemMarker
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.organisms.snippets.helper.BottomSpacingAware

/**
 * Being a data class, its equals, hashCode and copy use only these constructor values, so the
 * body's spacing and grid fields play no part in comparison and are reset to their defaults by
 * copy().
 */
data class ImageTextSnippetDataType1(
    @SerializedName("image") @Expose
    override val imageData: ImageData? = null,
    @SerializedName("title") @Expose
    override val titleData: TextData? = null,
    @SerializedName("click_action") @Expose
    override val clickAction: ActionItemData? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    override var bgColor: ColorData? = null,
    @SerializedName("id") @Expose
    override val id: String? = null,
    @SerializedName("is_inactive") @Expose
    val isInactive: Boolean = false,
    @SerializedName("tag") @Expose
    var tagData: TagData? = null,
    @SerializedName("secondary_click_actions") @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("corner_radius") @Expose
    val cornerRadius: Int? = null
) : InteractiveBaseSnippetData(),
    UniversalRvData, ImageDataProvider, HasTitleData, RvItemMarker,
    BackgroundColorHolder, Identifiable, TagDataHolder, SpanLayoutProvider,
    BottomSpacingAware {

    /**
     * Starts false, with bottomSpacing at 0, until spacing code working through BottomSpacingAware
     * records a value.
     */
    override var isBottomPaddingInit: Boolean = false
    override var bottomSpacing: Int = 0

    // Set by code, as on ImageTextSnippetDataType3, when the tile is laid out as a grid cell.
    var isGridItem: Boolean = false
}
