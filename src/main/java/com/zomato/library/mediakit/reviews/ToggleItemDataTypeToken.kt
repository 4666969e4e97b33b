/*
 * Keeps ToggleItemData's type so Gson can parse TOGGLE_OBJECT payloads.
 */
package com.zomato.library.mediakit.reviews

import com.google.gson.reflect.TypeToken
import com.zomato.library.mediakit.reviews.api.model.ToggleItemData

class ToggleItemDataTypeToken: TypeToken<ToggleItemData>() {}
