/*
 * Keeps LabelData's type so Gson can parse LABEL section payloads.
 */
package com.zomato.library.mediakit.reviews

import com.google.gson.reflect.TypeToken
import com.zomato.library.mediakit.reviews.api.model.LabelData

class LabelDataTypeToken: TypeToken<LabelData>() {}
