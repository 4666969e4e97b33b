/*
 * Describes one page of the type-1 pager, with texts, images and a click action that Gson reads
 * from snake_case keys, plus an unannotated layout flag.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Java serialization of a page also needs its TextData, ImageData and ActionItemData values to be
 * serializable; titleImage is read from the key left_image.
 */
data class ViewPagerSnippetType1ItemData constructor(
    @Expose
    @SerializedName("title")
    val title: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitle: TextData? = null,
    @Expose
    @SerializedName("left_image")
    val titleImage: ImageData? = null,
    @Expose
    @SerializedName("header_image")
    val headerImage: ImageData? = null,
    @Expose
    @SerializedName("bg_image")
    val bgImage: ImageData? = null,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null,
    var alwaysShowBottomSpace: Boolean = false
) : Serializable
