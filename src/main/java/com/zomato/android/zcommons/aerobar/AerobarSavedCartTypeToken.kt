/*
 * Gson type token carrying the nullable AerobarSavedCartData type for generic deserialization.
 */
package com.zomato.android.zcommons.aerobar

import com.google.gson.reflect.TypeToken

class AerobarSavedCartTypeToken : TypeToken<AerobarSavedCartData?>()
