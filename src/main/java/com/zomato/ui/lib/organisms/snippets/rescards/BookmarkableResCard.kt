package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * A restaurant card that can be bookmarked.
 */
interface BookmarkableResCard : RestaurantCardData
