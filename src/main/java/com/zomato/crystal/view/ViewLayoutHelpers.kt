package com.zomato.crystal.view

import android.view.View

/**
 * Gives the view the same padding on all four sides.
 */
fun setUniformPadding(padding: Int, view: View) {
    view.setPadding(padding, padding, padding, padding)
}

/**
 * Sets the height of the view's layout params (a constraint layout child or any other); nothing
 * happens for a view without layout params.
 */
fun setConstraintLayoutLayoutParams(height: Int, view: View) {
    val params = view.layoutParams ?: return
    params.height = height
    view.layoutParams = params
}
