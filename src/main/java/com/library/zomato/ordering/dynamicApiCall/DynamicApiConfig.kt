package com.library.zomato.ordering.dynamicApiCall

import java.io.Serializable

// Model used for holding details of the URL hit
open class DynamicApiConfig(
    val endPoint: String,
    val queryMap: HashMap<String, String> = HashMap(),
    val bodyMap: HashMap<String, String> = HashMap(),
) : Serializable
