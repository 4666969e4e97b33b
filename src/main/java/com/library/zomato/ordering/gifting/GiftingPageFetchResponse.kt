package com.library.zomato.ordering.gifting

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.SectionHeaderData
import java.io.Serializable

/**
 * The gifting page: the banner on top, the title, the snippets, and the bottom button. Without a
 * button action the page is fetched again with postback_params.
 */
data class GiftingPageFetchResponse(
    @SerializedName("header_banner") @Expose val headerBanner: ImageData? = null,
    @SerializedName("title") @Expose val titleSnippet: SectionHeaderData? = null,
    @SerializedName("items") @Expose val items: List<SnippetResponseData>? = null,
    @SerializedName("bottom_button") @Expose val bottomButton: ButtonData? = null,
    @SerializedName("postback_params") @Expose val postbackParams: String? = null,
) : Serializable
