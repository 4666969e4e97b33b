package com.library.zomato.ordering.location.search.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.location.search.recyclerview.data.LocationSearchRvData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import java.io.Serializable

/**
 * A row shown above the location search results (e.g. use current location, add address). A row
 * with a snippet_height and no text is a fixed-height spacer.
 */
class TopSearchSnippetV2(
    @SerializedName("icon") @Expose val icon: IconData? = null,
    @SerializedName("left_image") @Expose val leftImage: ImageData? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
    @SerializedName("right_icon") @Expose val rightIcon: IconData? = null,
    @SerializedName("snippet_height") @Expose val snippetHeight: Int? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null
) : LocationSearchRvData, RadiusProvider, BackgroundColorHolder, Serializable {

    override fun getType(): Int = LocationSearchRvData.TOP_SNIPPET_V2

    /** True for a row with no title and no subtitle text. */
    fun isEmptySnippet(): Boolean = title?.text.isNullOrEmpty() && subtitle?.text.isNullOrEmpty()
}
