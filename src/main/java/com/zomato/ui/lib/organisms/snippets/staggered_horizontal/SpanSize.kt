/*
 * Holds an item's width and height, counted in grid spans.
 */
package com.zomato.ui.lib.organisms.snippets.staggered_horizontal

class SpanSize(val width: Int, val height: Int)
