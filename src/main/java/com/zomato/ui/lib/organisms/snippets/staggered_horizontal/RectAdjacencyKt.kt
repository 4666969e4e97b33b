/*
 * Extension that reports adjacency when any edge coordinate equals the other rectangle's opposite
 * edge.
 */
package com.zomato.ui.lib.organisms.snippets.staggered_horizontal

import android.graphics.Rect

fun Rect.isAdjacent(rect: Rect): Boolean {
    return right == rect.left || top == rect.bottom || left == rect.right || bottom == rect.top
}
