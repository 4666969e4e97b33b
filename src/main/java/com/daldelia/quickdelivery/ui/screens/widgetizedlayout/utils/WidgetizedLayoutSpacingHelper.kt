package com.daldelia.quickdelivery.ui.screens.widgetizedlayout.utils

import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Spacing of a widgetized layout's list; it keeps the kit's default spacing for every item.
 */
class WidgetizedLayoutSpacingHelper(val adapter: UniversalAdapter) : SpacingHelper()
