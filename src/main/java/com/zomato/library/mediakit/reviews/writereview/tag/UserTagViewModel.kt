package com.zomato.library.mediakit.reviews.writereview.tag

import androidx.databinding.BaseObservable
import com.zomato.library.mediakit.model.UserTag

/**
 * Binds one suggested user; a tap picks that user.
 */
class UserTagViewModel(private val onTagSelected: (UserTag) -> Unit) : BaseObservable() {

    var userTag: UserTag? = null
        set(value) {
            field = value
            notifyChange()
        }

    fun onClicked() {
        userTag?.let(onTagSelected)
    }
}
