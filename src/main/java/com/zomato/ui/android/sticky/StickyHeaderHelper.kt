package com.zomato.ui.android.sticky

/**
 * Holds the callback type that screens implement to be handed to a sticky header decoration.
 */
object StickyHeaderHelper {
    interface Callback : StickyHeadDecoration.Callback
}
