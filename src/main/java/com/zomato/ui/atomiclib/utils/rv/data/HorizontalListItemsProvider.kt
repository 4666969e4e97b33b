package com.zomato.ui.atomiclib.utils.rv.data

/**
 * Another name of HorizontalListContainer: a row holding a horizontal list and its list type.
 */
typealias HorizontalListItemsProvider = HorizontalListContainer
