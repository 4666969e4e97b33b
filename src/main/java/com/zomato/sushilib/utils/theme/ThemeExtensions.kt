/*
 * Top-level shortcut to ThemeUtils.getColorFromAttr, with the same result.
 */
package com.zomato.sushilib.utils.theme

import android.content.Context

fun getThemeColor(attr: Int, context: Context): Int = ThemeUtils.getColorFromAttr(attr, context)
