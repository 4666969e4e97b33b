package com.zomato.ui.atomiclib.utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils

/**
 * The colors used when a snippet's configured colors do not resolve: a white background and an
 * indicator in the theme's accent.
 */
fun defaultBackgroundColor(context: Context): Int = ContextCompat.getColor(context, R.color.sushi_white)

fun defaultIndicatorColor(context: Context): Int = ThemeUtils.getColorFromAttr(R.attr.themeColor500, context)
