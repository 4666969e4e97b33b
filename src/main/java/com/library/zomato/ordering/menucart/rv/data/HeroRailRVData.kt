/*
 * Wraps the menu items for a hero rail row.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * shouldBind is mutable and starts as true.
 */
class HeroRailRVData(val heroRailItems: List<MenuItemData>, var shouldBind: Boolean = true) : UniversalRvData
