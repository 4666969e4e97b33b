/*
 * Serializable holder of optional ids and post-back params. Unlike the response models, it has no
 * Gson annotations.
 */
package com.library.zomato.ordering.postordercart.data

import java.io.Serializable

data class POCInitModel(
    val tabId: String? = null,
    val resId: String? = null,
    val currentAddressId: Int? = null,
    val newAddressId: String? = null,
    val postBackParams: String? = null) : Serializable
