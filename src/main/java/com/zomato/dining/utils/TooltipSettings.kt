/*
 * Holds a global tooltip switch, off by default, and a per-id map.
 */
package com.zomato.dining.utils

import java.util.HashMap

object TooltipSettings {
    var isTooltipsEnabled: Boolean = false
    private val shownTooltipIds = HashMap<String, Boolean>()
}
