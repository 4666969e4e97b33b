/*
 * Keeps MediaItemData's type so Gson can parse MEDIA section payloads.
 */
package com.zomato.library.mediakit.reviews

import com.google.gson.reflect.TypeToken
import com.zomato.library.mediakit.reviews.api.model.MediaItemData

class MediaItemDataTypeToken: TypeToken<MediaItemData>() {}
