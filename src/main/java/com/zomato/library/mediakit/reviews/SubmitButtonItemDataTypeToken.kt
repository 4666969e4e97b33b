/*
 * Keeps SubmitButtonItemData's type so Gson can parse SUBMIT_BUTTON section payloads.
 */
package com.zomato.library.mediakit.reviews

import com.google.gson.reflect.TypeToken
import com.zomato.library.mediakit.reviews.api.model.SubmitButtonItemData

class SubmitButtonItemDataTypeToken: TypeToken<SubmitButtonItemData>() {}
