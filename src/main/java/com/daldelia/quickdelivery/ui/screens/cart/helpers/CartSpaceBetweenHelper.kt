package com.daldelia.quickdelivery.ui.screens.cart.helpers

import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Spacing of the cart's list; it keeps the kit's default spacing for every item.
 */
class CartSpaceBetweenHelper(val adapter: UniversalAdapter) : SpacingHelper()
