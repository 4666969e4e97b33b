/*
 * Wraps one restaurant's id, name, location and logo URL as an item for the been-here list
 * adapter.
 */
package com.application.zomato.user.profile.beenhere.rv

import com.zomato.android.zcommons.recyclerview.BetterAdapter

class BeenHereItem(val resId: Int, val resName: String?, val resLocation:String?, val logoUrl:String?) : BetterAdapter.BetterItem {
    override val content: String get() {
        return "Id: "+resId +" ResName: "+resName+" ResLocation: "+resLocation
    }

    /**
     * Two items for the same resId get equal ids.
     */
    override val id: String get() {
        return resId.toString()
    }

    override fun getType(): Int {
        return 1021
    }

}
