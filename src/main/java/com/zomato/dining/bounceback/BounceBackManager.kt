/*
 * Serializable holder of bounce-back rail state: an insertion-ordered map of string lists and a
 * count of rails shown, starting at zero.
 */
package com.zomato.dining.bounceback

import java.io.Serializable

class BounceBackManager : Serializable {
    val bounceBackMap: LinkedHashMap<String, List<String>> = LinkedHashMap()
    var countOfBounceBackRailsShown: Int = 0

    companion object {
        const val CURRENT_BOUNCE_BACK_RAIL_COUNT = "similar_res_rail_show_count"
        const val SPACING_HELPER_SNIPPET_ID = "bounce_back_rail_empty_snippet"
        const val DEFAULT_BOUNCE_BACK_RAIL_COUNT = 3
    }
}
