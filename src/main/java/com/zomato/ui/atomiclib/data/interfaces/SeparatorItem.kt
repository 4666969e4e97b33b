package com.zomato.ui.atomiclib.data.interfaces

/**
 * A separator in a list.
 */
interface SeparatorItem
