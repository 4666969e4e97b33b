/*
 * Describes one picked local media file as UniversalRvData, so it can be passed wherever that type
 * is expected; uri and uploadStatus are var and can change after creation.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The duration defaults to 0 and the optional display fields default to null.
 */
data class LocalMediaItemData(
    val fileId:String,
    var uri: String,
    val isSelected: Boolean,
    val selectedImageBorderColor: ColorData?,
    val mediaType: LocalMediaType,
    val duration:Long = 0,
    val fileName:TextData? = null,
    val fileIcon :IconData? = null,
    var uploadStatus: MediaUploadStatus?= null
) : UniversalRvData
