/*
 * Action payload for opening the dining offer wall, holding the post_body string read from JSON.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class OpenDiningOfferWallActionData(
    @Expose
    @SerializedName("post_body")
    val postBody: String? = null
) : ActionData
