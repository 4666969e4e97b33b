/*
 * Carries the query parameters that open the cart; it is Serializable so it can go into a Bundle.
 */
package com.application.zomato.feedingindia.cartPage.data

import java.io.Serializable
import java.util.HashMap

data class FeedingIndiaCartInitModel(
    val queryMap: HashMap<String, String>
) : Serializable
