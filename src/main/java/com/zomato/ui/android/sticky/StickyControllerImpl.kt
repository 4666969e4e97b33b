package com.zomato.ui.android.sticky

/**
 * The name some screens use for StickyHeadDecoration.
 */
typealias StickyControllerImpl = StickyHeadDecoration
