/*
 * Keeps RatingItemData's type so Gson can parse TAP_TO_RATE payloads.
 */
package com.zomato.library.mediakit.reviews

import com.google.gson.reflect.TypeToken
import com.zomato.library.mediakit.reviews.api.model.RatingItemData

class RatingItemDataTypeToken: TypeToken<RatingItemData>() {}
