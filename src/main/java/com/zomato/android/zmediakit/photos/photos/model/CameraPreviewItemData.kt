/*
 * Holds one preview row for a recycler list: a uri string, its image or video kind, and a duration
 * that defaults to zero.
 */
package com.zomato.android.zmediakit.photos.photos.model

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class CameraPreviewItemData(val uri: String, val previewItemDataType: PreviewItemDataType, val duration: Long = 0) : UniversalRvData
