package com.zomato.ui.lib.data

/**
 * Per-item data a background decoration reads for a position (currently its gradient).
 */
interface DecorationItemData : GradientColorAccessor
