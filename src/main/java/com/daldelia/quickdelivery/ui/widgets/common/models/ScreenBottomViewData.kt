/*
 * Three independent flags about the screen's bottom area, each defaulting to false.
 */
package com.daldelia.quickdelivery.ui.widgets.common.models

class ScreenBottomViewData(
    val isRuleSetPresent: Boolean = false,
    val hasCartItems: Boolean = false,
    val isAerobarActive: Boolean = false
)
