package com.library.zomato.ordering.menucart.rv.data

import java.io.Serializable

/**
 * Where an item sits in the menu, for tracking: how many items and menus there are, and the
 * 0-based positions of its menu, of the item overall and of the item within its menu.
 */
data class MenuItemDepthData(
    val itemCount: Int,
    val menuCount: Int,
    val menuPosition: Int,
    val itemPosition: Int,
    val itemPositionInMenu: Int
) : Serializable
