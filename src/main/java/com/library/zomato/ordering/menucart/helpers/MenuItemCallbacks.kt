package com.library.zomato.ordering.menucart.helpers

/**
 * The callbacks of a combo's review list: its menu item rows (built by MenuCartHelper.getItems)
 * report taps, counter changes and carousel moves through it.
 */
interface MenuItemCallbacks : MenuItemViewHolderListener
