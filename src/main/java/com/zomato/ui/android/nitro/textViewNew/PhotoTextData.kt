package com.zomato.ui.android.nitro.textViewNew

import java.io.Serializable

/**
 * Text part of a photo tile: a title, a subtitle and the tile type.
 */
open class PhotoTextData(
    @JvmField var title: String?,
    @JvmField var sub_title: String?,
    @JvmField var type: Int
) : Serializable
