/*
 * Gson type token that carries the full generic map-of-lists type for deserialising review tags.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import com.google.gson.reflect.TypeToken
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData

class ReviewTagMapToken : TypeToken<HashMap<String, ArrayList<ReviewTagItemData>>>()
