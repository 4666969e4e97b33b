package com.zomato.android.zmediakit.photos.photos.model

import androidx.databinding.BaseObservable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A photo in the media picker, identified by its content uri.
 */
open class Photo(var imageUri: String) : BaseObservable(), MediaItem2, UniversalRvData, Serializable {
    var isSelected: Boolean = false
    var caption: String? = null
    var width: Int = 0
    var height: Int = 0

    /**
     * True for a photo that was already attached before the picker opened.
     */
    var isPreloaded: Boolean = false

    override fun getType(): Int {
        return 1
    }
}
