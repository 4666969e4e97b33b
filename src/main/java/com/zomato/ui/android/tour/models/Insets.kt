/*
 * Mutable left, top, right and bottom float offsets.
 */
package com.zomato.ui.android.tour.models

class Insets(var left: Float, var top: Float, var right: Float, var bottom: Float)
