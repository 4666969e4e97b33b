/*
 * Enumerates page kinds as plain constants with no fields or behaviour, identified only by name
 * and ordinal.
 */
package com.library.zomato.ordering.home

enum class PageType {
    DELIVERY_HOME,
    TAKEAWAY_HOME,
    DINEOUT_HOME,
    GOLD_HOME,
    PAGE_GROCERY,
    PAGE_SEARCH,
    PAGE_CART,
    PAGE_MENU,
    PAGE_MAKE_ORDER,
    PAGE_CRYSTAL,
    TABBED_HOME,
    AUTO_SUGGEST,
    GW_MENU,
    MENU_FOOTER,
    MENU_RECOMMENDATION,
    MENU_SEARCH_CONFIG,
}
