package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.reflect.TypeToken
import com.zomato.library.mediakit.reviews.display.model.TagPill

/**
 * A way to deserialize a parametrized type (generics)
 */
class TagPillSectionToken: TypeToken<ReviewSectionSingleItemData<TagPill>>() {}
