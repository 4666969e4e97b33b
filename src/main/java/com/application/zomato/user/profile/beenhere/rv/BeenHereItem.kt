package com.application.zomato.user.profile.beenhere.rv

import com.zomato.android.zcommons.recyclerview.BetterAdapter

/**
 * Item for the been-here list; view type 1021, with the numeric id as its string id.
 */
class BeenHereItem(val id: Int, val resName: String?, val resLocation:String?, val logoUrl:String?) : BetterAdapter.BetterItem {
    override val content: String get() {
        return "Id: "+id +" ResName: "+resName+" ResLocation: "+resLocation
    }

    override fun getId(): String {
        return id.toString()
    }

    override fun getType(): Int {
        return 1021
    }

}
