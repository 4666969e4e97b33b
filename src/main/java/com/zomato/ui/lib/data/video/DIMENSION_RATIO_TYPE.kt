/*
 * Lists the two sides, width and height, a ratio can refer to.
 */
package com.zomato.ui.lib.data.video

enum class DIMENSION_RATIO_TYPE {
    width,
    height
}
