/*
 * Three loading states: full shimmer, non-blocking loading, or success.
 */
package com.daldelia.quickdelivery.ui.screens.cart.models

enum class CartStatus {
    LOADING_SHIMMER,
    LOADING_NON_BLOCKING,
    SUCCESS
}
