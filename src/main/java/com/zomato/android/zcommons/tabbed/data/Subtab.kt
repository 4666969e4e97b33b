package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.data.tab.ExtraData
import com.zomato.ui.lib.data.tab.PageTypeEnum
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * One sub tab of a home tab: the page it opens (page_type, PAGE_INVALID when unknown), its
 * tracking extras, the post body for its search and the snippets of a generic page.
 */
class Subtab(
    @SerializedName("page_type")
    @Expose
    val pageType: String? = null,
    @SerializedName("extra_data")
    @Expose
    val extraData: ExtraData? = null,
    @SerializedName("search_post_body_params")
    @Expose
    val searchPostBodyParams: String? = null,
    @SerializedName("page_image")
    @Expose
    val pageImage: ImageData? = null,
    @SerializedName("snippets")
    @Expose
    val snippets: List<SnippetResponseData>? = null,
    @SerializedName("api_data")
    @Expose
    val apiData: ApiCallActionData? = null
) : Serializable {
    val pageTypeEnum: PageTypeEnum
        get() = PageTypeEnum.values().firstOrNull { it.pageType == pageType } ?: PageTypeEnum.PAGE_INVALID
}
