package com.zomato.ui.lib.organisms.snippets.rescards.v2type12

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.zdatainterfaces.ZImageTitleData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Unlike the bottom container, imageData and titleData have no defaults and must be passed when
 * built in code. zImageData and zTitleData back ZImageTitleData; they are not
 * serialized, so they hold values set after parsing.
 */
data class TopContainerData(
    @Expose @[SerializedName("prefix_image")]
    val imageData: ImageData?,
    @Expose @[SerializedName("title")]
    val titleData: TextData?,
    @Expose @[SerializedName("click_action")]
    val clickAction: ActionItemData? = null,

    @get:JvmName("zImageDataValue") var zImageData: ZImageData?,
    @get:JvmName("zTitleDataValue") var zTitleData: ZTextData?
): BaseTrackingData(), ZImageTitleData {
    override fun getZImageData(): ZImageData? = zImageData

    override fun getZTitleData(): ZTextData? = zTitleData
}
