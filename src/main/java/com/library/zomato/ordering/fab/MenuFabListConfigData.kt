/*
 * Settings parsed from JSON for the FAB list: a title, a subtitle, an image, and a flag for
 * showing sub-categories whose constructor default is false.
 */
package com.library.zomato.ordering.fab

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

class MenuFabListConfigData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    val subtitle1Data: TextData? = null,
    @SerializedName("image")
    @Expose
    val image: ImageData? = null,
    @SerializedName("should_show_sub_category_in_fab")
    @Expose
    val shouldShowSubCategoryInFab : Boolean? = false
) : Serializable
