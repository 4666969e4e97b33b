/*
 * Gson TypeToken subclass that captures CartConfig as a type for deserialization.
 */
package com.application.zomato.login

import com.application.zomato.appconfig.CartConfig
import com.google.gson.reflect.TypeToken

class CartConfigTypeToken : TypeToken<CartConfig>()
