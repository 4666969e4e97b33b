package com.daldelia.quickdelivery.ui.screens.cart.helpers

import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.utils.StickyHelper

/**
 * The cart's list has no grouping of its own for sticky items.
 */
class CartStickyHelper : StickyHelper()
