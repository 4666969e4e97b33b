/*
 * Captures the GlobalLimitData type at runtime so that Gson can deserialize it.
 */
package com.library.zomato.ordering.menucart.models

import com.google.gson.reflect.TypeToken

class GlobalLimitTypeToken : TypeToken<GlobalLimitData>() {}
