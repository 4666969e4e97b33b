/*
 * Lets a caller drop adapter items of a given Kotlin class that match a predicate, either at the
 * top level or nested.
 */
package com.zomato.reviewsFeed.feed.ui.interactions

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlin.reflect.KClass

interface FeedListCallbacks {
    fun removeItems(dataType: KClass<*>, removePredicate: (UniversalRvData) -> Boolean)
    fun removeNestedItems(dataType: KClass<*>, removePredicate: (UniversalRvData) -> Boolean)
}
