package com.zomato.reviewsFeed.feedback.data

import com.zomato.android.zmediakit.photos.photos.model.Photo
import java.io.Serializable

/**
 * Data Holder to pass to return the click event
 */
data class PhotoClickEventData(val list: ArrayList<Photo>?,
                               val index: Int = -1,
                               val extraData: Serializable):Serializable
