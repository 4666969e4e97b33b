/*
 * A serializable search choice that pairs an id with its display text.
 */
package com.application.zomato.location.address.bottomsheet

import java.io.Serializable

data class SearchItem(
    val id: String,
    val displayText: String
) : Serializable
