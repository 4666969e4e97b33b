/*
 * Keeps LottieLargeImageData's type so Gson can parse LOTTIE_IMAGE section payloads.
 */
package com.zomato.library.mediakit.reviews

import com.google.gson.reflect.TypeToken
import com.zomato.library.mediakit.reviews.api.model.LottieLargeImageData

class LottieLargeImageDataTypeToken: TypeToken<LottieLargeImageData>() {}
