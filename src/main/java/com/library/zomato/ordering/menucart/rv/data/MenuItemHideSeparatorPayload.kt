package com.library.zomato.ordering.menucart.rv.data

/**
 * Partial-update payload asking a row to hide its separator.
 */
class MenuItemHideSeparatorPayload
