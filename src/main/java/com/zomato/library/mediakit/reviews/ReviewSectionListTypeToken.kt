/*
 * Keeps the generic List<ReviewSectionItem> type so nested "items" arrays parse as section lists.
 */
package com.zomato.library.mediakit.reviews

import com.google.gson.reflect.TypeToken
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem

class ReviewSectionListTypeToken : TypeToken<List<ReviewSectionItem>>() {}
