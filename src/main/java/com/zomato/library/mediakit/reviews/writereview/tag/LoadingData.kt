package com.zomato.library.mediakit.reviews.writereview.tag

import androidx.databinding.BaseObservable

/**
 * The text of the single status row of the tag suggestions.
 */
class LoadingData(titleText: String? = null) : BaseObservable() {
    var titleText: String? = titleText
        set(value) {
            field = value
            notifyChange()
        }
}
