/*
 * Exposes an optional ZTooltipDataContainer from whatever object implements it.
 */
package com.zomato.ui.atomiclib.data.tooltip

interface ToolTipDataContainerHolder {
    val toolTipDataContainer: ZTooltipDataContainer?
}
