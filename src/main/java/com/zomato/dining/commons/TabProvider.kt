package com.zomato.dining.commons

import com.zomato.android.zcommons.tabbed.data.Tab

/**
 * Looks up a [Tab] by its identifier.
 */
interface TabProvider {
    /**
     * Returns null when no tab matches the identifier.
     */
    fun findTab(trackingIdentifier: String): Tab?
}
