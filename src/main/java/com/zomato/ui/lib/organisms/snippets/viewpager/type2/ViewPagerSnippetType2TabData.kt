/*
 * Gson-mapped model for one tab of the type-2 view pager, holding its item cards, a title, an
 * optional tag, an identifier and a default item id.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * The JSON key "identifier" fills id and "default_item" fills defaultItemId. Every field is
 * nullable, so a tab can arrive without items or without a default item.
 */
data class ViewPagerSnippetType2TabData(
    @SerializedName("items")
    @Expose
    val items: List<ViewPagerSnippetType2ItemData>? = null,

    @SerializedName("title")
    @Expose
    val title: TextData? = null,

    @SerializedName("tag")
    @Expose
    val tag: TagData? = null,

    @SerializedName("identifier")
    @Expose
    val id: String? = null,

    @SerializedName("default_item")
    @Expose
    val defaultItemId: String? = null,
) : Serializable
