/*
 * Lets an item store its bottom spacing and whether that spacing has been set.
 */
package com.zomato.ui.lib.organisms.snippets.helper

interface BottomSpacingAware {
    var isBottomPaddingInit: Boolean
    var bottomSpacing: Int
}
