/*
 * Mutable fill, corner-radius and stroke settings exposed as plain fields, all zero by default.
 */
package com.zomato.ui.android.utils

class DrawableBuilder {
    @JvmField
    var color: Int = 0
    @JvmField
    var cornerRadius: Float = 0f
    @JvmField
    var strokeColor: Int = 0
    @JvmField
    var strokeWidth: Int = 0
}
