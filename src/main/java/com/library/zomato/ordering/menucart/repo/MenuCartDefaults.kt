package com.library.zomato.ordering.menucart.repo

/**
 * Static forms of the repository calls with their default arguments filled in.
 */
typealias MenuCartDefaults = MenuCartRepository2.MenuCartDefaults
