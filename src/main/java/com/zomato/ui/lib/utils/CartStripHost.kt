package com.zomato.ui.lib.utils

import android.view.View

/**
 * A host (parent fragment or activity) that shows the cart strips of its child screens in a sheet
 * it owns, instead of each child drawing its own bottom strip.
 */
interface CartStripHost {
    /**
     * Adds the child's cart strip view to the host's sheet.
     */
    fun addCartStrip(view: View)
}
