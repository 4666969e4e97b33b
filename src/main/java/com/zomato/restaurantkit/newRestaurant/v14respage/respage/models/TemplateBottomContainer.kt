/*
 * Gson-mapped bottom container of a template, holding a title, a tag-style item config and a list
 * of strings.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * None of the parameters has a default, and items alone has no Gson annotations.
 */
class TemplateBottomContainer(
        @SerializedName("title")
        @Expose
        val title: TextData?,

        @SerializedName("item_config")
        @Expose
        val itemConfig: TagData?,

        var items: List<String>?
) : Serializable
