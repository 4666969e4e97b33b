/*
 * Lets an item expose a mutable, nullable selected state.
 */
package com.zomato.ui.atomiclib.utils

interface Selectable {
    var isSelected: Boolean?
}
