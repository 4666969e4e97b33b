/*
 * Two modes a cart repository runs in: background or foreground.
 */
package com.library.zomato.ordering.menucart.repo

enum class CartMode {
    BACKGROUND,
    FOREGROUND
}
