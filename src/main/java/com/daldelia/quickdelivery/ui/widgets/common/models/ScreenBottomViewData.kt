package com.daldelia.quickdelivery.ui.widgets.common.models

/**
 * Plain class, not data: instances compare by identity, and all flags default to false.
 */
class ScreenBottomViewData(
    val firstFlag: Boolean = false,
    val secondFlag: Boolean = false,
    val thirdFlag: Boolean = false
)
