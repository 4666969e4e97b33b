/*
 * Carries one review draft as a mutable data class, so equality and copies span every field, from
 * text and rating to photos and tags.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import com.zomato.library.mediakit.model.SelectedPhoto
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData

/**
 * Omitting authorId's default forces later arguments to be named.
 */
data class DraftEntity(
    var id: Long,
    var revId: Int,
    var timestamp: Long,
    var name: String?,
    var reviewUUID: String?,
    var text: String?,
    var rating: Float,
    var locality: String?,
    var color: String?,
    var restaurantCityId: Int,
    var selectedPhotos: ArrayList<SelectedPhoto>?,
    var reviewUserTags: Map<Int, String>?,
    var withUserTags: Map<Int, String>?,
    var resThumbUrl: String?,
    var authorId: Int = 0,
    var reviewTags: HashMap<String, ArrayList<ReviewTagItemData>>?,
    var reviewTypes: String?,
    var syncStatus: Int = 0
)
