package com.zomato.ui.atomiclib.data.interfaces

/**
 * A list item that may draw a shadow.
 */
interface ShadowConfigHolder {
    var shouldAddShadow: Boolean?
}
