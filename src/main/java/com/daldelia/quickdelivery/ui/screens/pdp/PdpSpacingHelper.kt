package com.daldelia.quickdelivery.ui.screens.pdp

import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Spacing of the product detail page's list; it keeps the kit's default spacing for every item.
 */
class PdpSpacingHelper(val adapter: UniversalAdapter) : SpacingHelper()
