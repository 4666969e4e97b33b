/*
 * Callback that receives a deeplink string, possibly null, typed as RestaurantInteraction.
 */
package com.zomato.ui.lib.organisms.snippets.interactions

interface SnippetInteraction : RestaurantInteraction {
    fun fireDeeplink(deeplink: String?)
}
