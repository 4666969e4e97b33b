package com.zomato.ui.atomiclib.data.interfaces

/**
 * Data that can be selected: the same members as SelectableItem, under the name the server models use.
 */
interface SelectableData : SelectableItem
