/*
 * Reads the trending and recent search list sizes from remote config and exposes the trending size
 * through SearchConstants.
 */
package com.daldelia.quickdelivery.ui.screens.searchListing.utils

import com.daldelia.quickdelivery.common.helpers.AppConfigHelper

private const val KEY_RECENT_SEARCHES_SIZE = "recent_searches_size"
private const val KEY_TRENDING_SEARCHES_SIZE = "trending_searches_size"
/**
 * Both sizes are read once, when these top-level values are first initialized, so later config
 * changes are not picked up.
 */
val trendingSearchesSize: Int =
    AppConfigHelper
        .remoteConfig
        ._remoteConfig
        .getLong(KEY_TRENDING_SEARCHES_SIZE)
        .toInt()
val recentSearchesSize: Int = AppConfigHelper.remoteConfig._remoteConfig.getLong(KEY_RECENT_SEARCHES_SIZE).toInt()

object SearchConstants {
    /**
     * How many trending products the empty search page shows.
     */
    val NUMBER_OF_TRENDING_ITEM: Int
        get() = trendingSearchesSize
}
