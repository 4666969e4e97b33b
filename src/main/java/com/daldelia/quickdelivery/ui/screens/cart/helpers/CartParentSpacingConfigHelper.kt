package com.daldelia.quickdelivery.ui.screens.cart.helpers

import com.calvizo.calvizoCommonsKit.ui.spacing.ParentSpacingConfigProviderHelper

/**
 * The cart's list keeps the kit's default parent spacing.
 */
class CartParentSpacingConfigHelper : ParentSpacingConfigProviderHelper()
