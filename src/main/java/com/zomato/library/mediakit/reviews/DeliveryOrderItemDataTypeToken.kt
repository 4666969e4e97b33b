/*
 * Keeps DeliveryOrderItemData's type so Gson can parse UNRATED_O2_ORDER payloads.
 */
package com.zomato.library.mediakit.reviews

import com.google.gson.reflect.TypeToken
import com.zomato.library.mediakit.reviews.api.model.DeliveryOrderItemData

class DeliveryOrderItemDataTypeToken: TypeToken<DeliveryOrderItemData>() {}
