package com.library.zomato.ordering.menucart.rv.data

/**
 * An item added to or removed from the favourites category of the menu, at position.
 */
class FavoriteCategoryData(val itemId: String, val isAdded: Boolean, val position: Int)
