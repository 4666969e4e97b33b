/*
 * Layout data for type bg_layout_type_3: an image with a pre-title and title, a top tag and an
 * action button, each nullable so that absent keys leave it null.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainerItem

data class BGLayoutType3Data(
    @SerializedName("image")
    @Expose
    val image: ImageData? = null,
    @SerializedName("pre_title")
    @Expose
    val preTitle: TextData? = null,
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("top_tag")
    @Expose
    val topTag: ImageTagBottomContainerItem? = null,
    @SerializedName("action_button")
    @Expose
    val actionButton: ButtonData? = null,
) : HeaderFooterUtilsData()
