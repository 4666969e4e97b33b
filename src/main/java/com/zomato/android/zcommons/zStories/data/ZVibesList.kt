/*
 * Pairs an optional list of story network data with an orientation string.
 */
package com.zomato.android.zcommons.zStories.data

import java.io.Serializable

data class ZVibesList(
    val vibesList: List<ZStoriesNetworkData>?,
    val orientation: String? = null
) : Serializable
