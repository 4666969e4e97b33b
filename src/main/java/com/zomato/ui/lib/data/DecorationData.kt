package com.zomato.ui.lib.data

/**
 * Marker for per-position data a snippet item decoration may use to style a row.
 */
interface DecorationData
