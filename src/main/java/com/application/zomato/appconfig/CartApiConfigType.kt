/*
 * TypeToken subclass whose type the PageConfig deserializer uses to parse an o2_cart payload.
 */
package com.application.zomato.appconfig

import com.application.zomato.appblocker.CartApiConfig
import com.google.gson.reflect.TypeToken

class CartApiConfigType : TypeToken<CartApiConfig>()
