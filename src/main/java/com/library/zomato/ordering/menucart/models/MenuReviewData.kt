/*
 * Gson fills reviews from the JSON "items" array and listAction from "list_action"; a missing key
 * leaves its field null, and the class is Java-serializable.
 */
package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData

import java.io.Serializable

data class MenuReviewData(
    @SerializedName("items")
    @Expose
    val reviews: List<MenuReviewItemData>? = null,

    @SerializedName("list_action")
    @Expose
    val listAction: ZHorizontalListActionData? = null

) : Serializable
