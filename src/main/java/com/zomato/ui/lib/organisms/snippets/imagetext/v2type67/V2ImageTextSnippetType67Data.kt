package com.zomato.ui.lib.organisms.snippets.imagetext.v2type67

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.viewpager2.BaseViewPagerData
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Billboard card holding an inner pager of cards (the list in item), with a title, a subtitle,
 * top-left images and a rating. The pager state (current and next position, scroll state,
 * whether the page is visible) is kept on the data so a rebound view resumes where it was.
 * cornerRadius is in dp.
 */
class V2ImageTextSnippetType67Data(
    @Expose @SerializedName("item") val item: SnippetResponseData? = null,
    @Expose @SerializedName("top_left_image") val topLeftImage: ImageData? = null,
    @Expose @SerializedName("top_left_images") val topLeftImages: List<ImageData>? = null,
    @Expose @SerializedName("rating_snippets") val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    var zTitleTextData: ZTextData? = null,
    var zSubtitleTextData: ZTextData? = null,
    var zViewPagerV2Data: ZViewPagerV2Data? = null,
    override var currentPosition: Int = 0,
    override var nextPosition: Int = 0,
    override var pagerScrollState: Int? = null,
    override var isPageVisible: Boolean = false
) : BaseSnippetData(), BaseViewPagerData {

    /** The inner cards: the items of the list response in item. */
    override val items: List<UniversalRvData>?
        get() = (item?.snippetData as? SnippetItemListResponse<*>)?.itemList?.filterIsInstance<UniversalRvData>()
}
