/*
 * A click listener that packs one of two handlers into shared fields. The kind field tells onClick
 * which constructor built the listener, and so how to cast primary and secondary.
 */
package com.application.zomato.newRestaurant.view

import android.view.View
import com.library.zomato.ordering.dine.commons.snippets.actionBarStrip.ZActionStripView
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantContactNextPageData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7

class ViewClickHandler : View.OnClickListener {
    val kind: Int
    val index: Int
    val primary: Any
    val secondary: Any

    /**
     * Kind 1: primary is the action strip view, secondary is its snippet data, and index is
     * forwarded as the first argument to onItemClicked.
     */
    constructor(c: ZActionStripView, b: Int, d: ZV2ImageTextSnippetDataType7) {
        kind = 1
        primary = c
        index = b
        secondary = d
    }

    /**
     * Kind 0: primary holds the string and secondary holds the MenuSeeMoreActivity.
     */
    constructor(c: String, d: MenuSeeMoreActivity, b: Int) {
        kind = 0
        primary = c
        index = b
        secondary = d
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val c: String = primary as String
                val phoneData = RestaurantContactNextPageData()
                phoneData.phone = c
            }

            else -> {
                val c: ZActionStripView = primary as ZActionStripView
                val d: ZV2ImageTextSnippetDataType7 = secondary as ZV2ImageTextSnippetDataType7
                c.interaction
                    ?.onItemClicked(index, d.actionItemData, d, c.data)
            }
        }
    }
}
