/*
 * Gson TypeToken that keeps the generic HashMap<Any, Any> type despite erasure.
 */
package com.library.zomato.ordering.utils

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class HashMapTypeToken : TypeToken<HashMap<Any, Any>>()
