/*
 * Keeps ReviewTagItemData's type so Gson can parse TAG payloads.
 */
package com.zomato.library.mediakit.reviews

import com.google.gson.reflect.TypeToken
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData

class ReviewTagItemDataTypeToken: TypeToken<ReviewTagItemData>() {}
