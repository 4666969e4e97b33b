/*
 * Turns a BeenHereItem into RestaurantSnippetData for a bound list row and exposes it through
 * snippetData. setItem must run before snippetData is read. The interaction is kept for the row's
 * selection callbacks but is not called here.
 */
package com.application.zomato.user.profile.beenhere.rv

import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class BeenHereItemViewModel(val interaction: Interaction) : ItemViewModel(){
    var resId = 0
    override fun setItem(item: Any?) {
        // Null leaves resId and snippetData unchanged, and an object of another type throws
        // ClassCastException.
        val item = item as BeenHereItem?
        item?.let {
            resId = it.resId;
            val snippetData = RestaurantSnippetData()
            snippetData.resId = item.resId
            snippetData.restaurantName = item.resName
            snippetData.restaurantAddress = item.resLocation
            snippetData.restaurantLogoUrl = item.logoUrl;
            snippetData.restaurantSnippetType = 4;
            this.snippetData = snippetData

            notifyPropertyChanged(461)
        }
    }

    var snippetData: RestaurantSnippetData? = null

    interface Interaction {
        fun onResIdSelected(resId: Int)
        fun onSnippetSelected(snippetData: RestaurantSnippetData)
    }
}
