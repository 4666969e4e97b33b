package com.zomato.ui.android.nitro.textViewNew

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

/**
 * Row view model of a photo tile. The image url comes from data that is a PhotoTextItem;
 * subclasses whose data carries its url elsewhere override getImageUrl.
 */
open class PhotoTextViewModel<T : PhotoTextData> : ItemViewModel() {

    @JvmField
    var photoTextData: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun setItem(item: Any?) {
        photoTextData = item as? T
        notifyChange()
    }

    open fun getTitle(): String? = photoTextData?.title

    open fun getImageUrl(): String? = (photoTextData as? PhotoTextItem<*>)?.imageUrl
}
