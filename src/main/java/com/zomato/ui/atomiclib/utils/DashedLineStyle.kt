package com.zomato.ui.atomiclib.utils

/**
 * The style of a dashed underline: color, dash length, offset below the baseline, stroke width,
 * gap between dashes and an optional text paint.
 */
typealias DashedLineStyle = DashedUnderlineConfig
