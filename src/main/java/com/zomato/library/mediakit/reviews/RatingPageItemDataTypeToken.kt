/*
 * Keeps RatingPageItemData's type so Gson can parse RATING_SCALE payloads.
 */
package com.zomato.library.mediakit.reviews

import com.google.gson.reflect.TypeToken
import com.zomato.library.mediakit.reviews.api.model.RatingPageItemData

class RatingPageItemDataTypeToken: TypeToken<RatingPageItemData>() {}
