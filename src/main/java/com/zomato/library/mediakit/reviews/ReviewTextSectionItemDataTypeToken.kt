/*
 * Keeps ReviewTextSectionItemData's type so Gson can parse REVIEW_TEXT section payloads.
 */
package com.zomato.library.mediakit.reviews

import com.google.gson.reflect.TypeToken
import com.zomato.library.mediakit.reviews.api.model.ReviewTextSectionItemData

class ReviewTextSectionItemDataTypeToken : TypeToken<ReviewTextSectionItemData>() {}
