package com.daldelia.quickdelivery.ui.screens.cart.views

import com.calvizo.calvizoCommonsKit.common.models.LocationUpdateListener

/**
 * The cart's listener for a location fetch started from the cart.
 */
interface CartLocationUpdateListener : LocationUpdateListener
