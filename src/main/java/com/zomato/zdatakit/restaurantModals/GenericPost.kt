/*
 * Gson model for a generic merchant post. It adds photos, a description, timing text, an id, tag
 * styling and a title to the share data inherited from MerchantPost.
 */
package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GenericPost : MerchantPost() {

    @Expose
    @SerializedName("photos")
    val photos: ArrayList<ZPhotoDetails>? = null

    /**
     * Filled from the description_mark_down key, so the text may contain markdown.
     */
    @Expose
    @SerializedName("description_mark_down")
    val description: String? = null

    @Expose
    @SerializedName("friendly_timing_str")
    val friendlyTimingStr: String? = null

    @Expose
    @SerializedName("post_id")
    val postId: String? = null

    @Expose
    @SerializedName("tag_title")
    val tagTitle: String? = null

    @Expose
    @SerializedName("tag_bg_color")
    val tagBgColor: String? = null

    @Expose
    @SerializedName("tag_text_color")
    val tagTextColor: String? = null

    @Expose
    @SerializedName("title")
    val title: String? = null

    companion object {
        /**
         * Type identifier for this kind of post.
         */
        const val POST_TYPE = "generic"
    }
}
