package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * A restaurant snippet with a right toggle button.
 */
interface RightToggleButtonSnippetData : RestaurantCardData
