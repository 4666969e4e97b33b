/*
 * Holds a tooltip's anchor view, message text and a fixed 0.7 opacity.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View

class TooltipInfo (
    val anchorView: View,
    val message: String
) {
    val opacity: Float = 0.7f
}
