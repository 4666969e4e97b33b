package com.library.zomato.ordering.menucart.models

/**
 * The data the menu curators build the menu rows from.
 */
typealias CuratorModel = MenuDisplayData
