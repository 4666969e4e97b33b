package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Whether the bottom strip's switching animation is turned off.
 */
interface ResCardBottomAnimConfig {
    val shouldDisableBottomResAnim: Boolean?
}
