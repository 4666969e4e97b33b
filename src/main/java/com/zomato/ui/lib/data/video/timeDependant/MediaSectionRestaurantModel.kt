package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10

/**
 * Time dependent "similar restaurants" section. It carries the common type and playback window
 * and its restaurant rows, which the page curates (FullScreenVideoPlayer0Curator).
 */
class MediaSectionRestaurantModel : VideoTimeDependantItem() {

    /**
     * The restaurant rows, as image-text type 10 snippets. Guess: the JSON key is the field name.
     */
    @SerializedName("items")
    @Expose
    val items: List<V2ImageTextSnippetDataType10>? = null
}
