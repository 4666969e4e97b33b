package com.library.zomato.commonskit

import com.google.gson.Gson

/**
 * The app's Gson instance.
 */
fun getGson(): Gson = CommonsKitHelper.getGson2()

/**
 * This value as JSON; a null value gives what the parser writes for null, or "".
 */
fun Any?.toJson(): String = CommonsKitHelper.toJson(this)
