/*
 * Carries a string-to-string query map in a Serializable wrapper.
 */
package com.library.zomato.ordering.dine.history.orderDetails.data

import java.io.Serializable

data class DineHistoryInitModel(
    val queryMap: Map<String, String>
) : Serializable
