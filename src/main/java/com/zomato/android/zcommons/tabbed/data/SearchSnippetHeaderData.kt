/*
 * Search header fields that Gson fills from JSON; the class is open so SearchHeaderData inherits
 * them.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData

import java.io.Serializable

open class SearchSnippetHeaderData : Serializable {
    @SerializedName("right_buttons")
    @Expose
    var rightButtons: List<IconData>? = null
        /**
         * Private setters leave Gson's reflection as the only writer; no member of this class
         * assigns them.
         */
        private set

    @SerializedName("header_animation")
    @Expose
    var animationData: AnimationData? = null
        private set

    /**
     * Unlike the other fields, image has a public setter, so callers can replace it after parsing.
     */
    @SerializedName("right_image")
    @Expose
    var image: ImageData? = null

    @SerializedName("search_bar_data")
    @Expose
    var searchBarData: SearchBarData? = null
        private set

    @SerializedName("location_header_data")
    @Expose
    var locationHeaderData: LocationHeaderData? = null
        private set
}
