/*
 * Models an image collection snippet: a left container, a right container with top and bottom
 * tiles, and widthRatio, read from the "left_container_ratio" key. Every field is nullable and
 * stays null when its key is absent.
 */
package com.zomato.ui.lib.organisms.snippets.imagecollection.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

data class ImageCollectionSnippetType1Data(
    @SerializedName("left_container_ratio")
    @Expose
    val widthRatio: Float? = null,
    @SerializedName("left_container")
    @Expose
    val leftContainerData: LeftContainerData? = null,
    @SerializedName("right_container")
    @Expose
    val rightContainerData: RightContainerData? = null
) : BaseSnippetData(), UniversalRvData, Marker2
