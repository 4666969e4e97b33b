/*
 * Keeps TagQuestionItemData's type so Gson can parse TAG_QUESTION payloads.
 */
package com.zomato.library.mediakit.reviews

import com.google.gson.reflect.TypeToken
import com.zomato.library.mediakit.reviews.api.model.TagQuestionItemData

class TagQuestionItemDataTypeToken: TypeToken<TagQuestionItemData>() {}
