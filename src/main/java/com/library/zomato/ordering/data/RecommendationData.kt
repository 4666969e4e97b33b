/*
 * Holds one recommendation read from JSON: an item id, a list of menu groups and pill tags, each
 * null when its key is absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RecommendationData : java.io.Serializable {
    /**
     * id of recommended item
     */
    @SerializedName("id")
    @Expose
    var itemId: String? = null

    /**
     * Data of each group
     */
    @SerializedName("groups")
    @Expose
    val groups: List<ZMenuGroup>? = null

    /**
     * Read from the "pill_tags" key.
     */
    @SerializedName("pill_tags")
    @Expose
    val tagSlugs: List<String>? = null
}
