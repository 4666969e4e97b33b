package com.zomato.ui.atomiclib.data.interfaces

/**
 * A snippet that can be selected.
 */
interface SelectableHolder {
    var isSelected: Boolean?
}
