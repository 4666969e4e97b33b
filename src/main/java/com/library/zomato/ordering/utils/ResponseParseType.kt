/*
 * A Gson TypeToken for Any?, describing a parse target of untyped JSON.
 */
package com.library.zomato.ordering.utils

import com.google.gson.reflect.TypeToken

class ResponseParseType : TypeToken<Any?>() {

}
