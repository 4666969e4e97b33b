package com.zomato.ui.atomiclib.data.interfaces

/**
 * Data that can be selected.
 */
interface SelectableData {
    fun isSelected(): Boolean?

    fun setSelected(selected: Boolean?)
}
