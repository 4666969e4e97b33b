package com.library.zomato.ordering.dine.history.timeline.data

import java.io.Serializable

/**
 * Opens the dine order timeline; the deeplink's query parameters go out with every page request.
 */
data class DineTimelineInitModel(
    val postbackParams: Map<String, String>? = null,
) : Serializable
