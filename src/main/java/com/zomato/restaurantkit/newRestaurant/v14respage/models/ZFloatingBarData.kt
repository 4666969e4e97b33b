package com.zomato.restaurantkit.newRestaurant.v14respage.models

import java.io.Serializable

/**
 * Data of the restaurant page's floating action bar. BUTTON_TYPES lists the action button types
 * the bar can show, in the order it shows them.
 */
class ZFloatingBarData : Serializable {

    companion object {
        const val TYPE_REVIEW = UserActionButton.TYPE_REVIEW
        const val TYPE_BOOKMARK = UserActionButton.TYPE_BOOKMARK
        const val TYPE_PHOTO = UserActionButton.TYPE_PHOTO
        const val TYPE_SHARE = UserActionButton.TYPE_SHARE
        const val TYPE_DIRECTION = UserActionButton.TYPE_DIRECTION
        const val TYPE_CALL = UserActionButton.TYPE_CALL
        const val TYPE_VOTE = UserActionButton.TYPE_VOTE

        @JvmField
        val BUTTON_TYPES: List<String> = listOf(
            TYPE_REVIEW,
            TYPE_BOOKMARK,
            TYPE_PHOTO,
            TYPE_SHARE,
            TYPE_DIRECTION,
            TYPE_CALL,
            TYPE_VOTE
        )
    }
}
