/*
 * Callbacks that tell a listener a recommendation scroll began and which position it targets.
 */
package com.library.zomato.ordering.menucart.recommendation

interface RecommendationScrollListener {
    fun onScrollStarted()
    fun onItemScrolled(position: Int)
}
