/*
 * Gson type token that keeps the generic Map<String, Any> type at runtime.
 */
package com.application.zomato.location.address.activity

import com.google.gson.reflect.TypeToken

class StringObjectMapToken : TypeToken<Map<String, Any>>()
