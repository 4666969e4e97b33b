/*
 * Holds serializable state for bounce back rails: whether the user interacted with one, how many
 * have been shown, and a map from string keys to string lists that keeps insertion order.
 */
package com.library.zomato.ordering.home

import java.io.Serializable

class BounceBackManager : Serializable {

    companion object {
        const val DEFAULT_MIN_BOUNCE_BACK_RAIL_COUNT = 3
        const val DEFAULT_MAX_BOUNCE_BACK_RAIL_COUNT = 3
        const val CURRENT_BOUNCE_BACK_RAIL_COUNT = "similar_res_rail_show_count"
        const val SPACING_HELPER_SNIPPET_ID = "bounce_back_rail_empty_snippet"
    }

    var isInteractedWithBounceBackRail: Boolean = false

    val bounceBackMap: LinkedHashMap<String, MutableList<String>> = LinkedHashMap()

    var countOfBounceBackRailsShown: Int = 0
}
