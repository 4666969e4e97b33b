/*
 * Models the restaurant page response as a list of sections plus toolbar buttons, bottom
 * container, metadata and tab snippet, all filled by Gson, and also implements UniversalRvData;
 * sections are looked up by type through findSection.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionModel
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButtonDataWrapper
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

class NewRestaurant : BaseTrackingData(), UniversalRvData {

    @SerializedName("sections")
    @Expose
    var sections: List<RestaurantSectionModel>? = null

    @SerializedName("toolbar")
    @Expose
    val userActionButton: UserActionButtonDataWrapper? = null

    @SerializedName("bottom_container")
    @Expose
    val bottomContainer: BottomContainer? = null

    @SerializedName("meta_data")
    @Expose
    var metaData: RestaurantMetaData? = null

    @SerializedName("tab_snippet")
    @Expose
    val tabSnippet: SnippetResponseData? = null

    /**
     * Returns the first section whose sectionType exactly equals the given string, or null when
     * sections is null or nothing matches; if two sections both have type "menu", only the earlier
     * one is ever returned.
     */
    fun findSection(section: String) : RestaurantSectionModel? {
        return sections?.firstOrNull {
            it.sectionType == section
        }
    }

}
