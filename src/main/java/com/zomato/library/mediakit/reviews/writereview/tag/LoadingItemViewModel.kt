package com.zomato.library.mediakit.reviews.writereview.tag

import androidx.databinding.BaseObservable

/**
 * Binds the status row of the tag suggestions.
 */
class LoadingItemViewModel : BaseObservable() {
    var data: LoadingData? = null
        set(value) {
            field = value
            notifyChange()
        }
}
