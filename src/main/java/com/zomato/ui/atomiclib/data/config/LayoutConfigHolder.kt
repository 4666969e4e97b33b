package com.zomato.ui.atomiclib.data.config

/**
 * Data that sets the margins and paddings of its view.
 */
interface LayoutConfigHolder {
    val layoutConfigData: LayoutConfigData?
}
