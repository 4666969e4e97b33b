package com.daldelia.quickdelivery.ui.screens.cart.views

import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.interfaces.StickyHeaderChangeListener

/**
 * The cart's listener for the sticky item of its list.
 */
interface CartStickyCallback : StickyHeaderChangeListener
