package com.application.zomato.bookmarks.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The "save to collection" page: a title, its items and a footer with the save button, an optional
 * note field and the "keep private" switch. size ("medium" and the like) sets the sheet height. As
 * an action it opens that page. As a response, status "failed" carries the error message.
 */
class NextPageBookmarkCollectionData(
    @Expose @SerializedName("page_title") val pageTitle: TextData? = null,
    @Expose @SerializedName("size") val size: String? = null,
    @Expose @SerializedName("items") val pageItems: List<NextPageBookmarkCollectionItemAdapter?>? = null,
    @Expose @SerializedName("footer") val footerSection: FooterSection? = null,
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null
) : ActionData, Serializable {

    class FooterSection(
        @Expose @SerializedName("button") val buttonData: ButtonData? = null,
        @Expose @SerializedName("note") val note: TextInputField? = null,
        @Expose @SerializedName("collection_private") val collectionPrivateSnippet: PrivateSection? = null
    ) : Serializable

    /**
     * The private switch; isSelected is 1 when on, and its state is sent under key.
     */
    class PrivateSection(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
        @Expose @SerializedName("is_selected") val isSelected: Int? = null,
        @Expose @SerializedName("param_key") val key: String? = null
    ) : Serializable
}
