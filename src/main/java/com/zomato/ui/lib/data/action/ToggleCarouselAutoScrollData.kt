/*
 * Action payload that turns a carousel's auto-scroll on or off, picked by snippet id, with an
 * optional item id.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * itemId is a var, unlike the other two fields, so it can be reassigned after Gson builds the
 * object.
 */
data class ToggleCarouselAutoScrollData(

    @SerializedName("snippet_id")
    @Expose
    val snippetId: String? = null,

    @SerializedName("auto_scroll")
    @Expose
    val autoScroll: Boolean? = null,

    @SerializedName("item_id")
    @Expose
    var itemId: String? = null

) : ActionData
