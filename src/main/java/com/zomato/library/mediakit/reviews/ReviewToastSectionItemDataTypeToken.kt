/*
 * Keeps ReviewToastSectionItemData's type so Gson can parse TOAST section payloads.
 */
package com.zomato.library.mediakit.reviews

import com.google.gson.reflect.TypeToken
import com.zomato.library.mediakit.reviews.api.model.ReviewToastSectionItemData

class ReviewToastSectionItemDataTypeToken : TypeToken<ReviewToastSectionItemData>() {}
