package com.zomato.ui.lib.data

/**
 * Item data handed to BackgroundDecoration for a position; exposes the item's gradient.
 */
interface ItemDecorationData : GradientColorAccessor
