/*
 * Serializable payload of selected photos plus untyped extra data passed alongside them.
 */
package com.zomato.reviewsFeed.feedback.data

import com.zomato.android.zmediakit.photos.photos.model.Photo
import java.io.Serializable

data class SelectedMediaPayload(
        var selectedList: ArrayList<Photo>,
        val extraData: Any?
) : Serializable
