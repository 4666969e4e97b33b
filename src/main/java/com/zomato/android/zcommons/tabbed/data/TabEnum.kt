package com.zomato.android.zcommons.tabbed.data

/**
 * The home screen's tabs. A tab's id is its constant name, so an id read from a deeplink or the
 * server maps back through valueOf.
 */
enum class TabEnum {
    TAB_TYPE_CALVIZO,
    TAB_TYPE_DAILY_MENU,
    TAB_TYPE_DINEOUT,
    TAB_TYPE_EVENTS_V2,
    TAB_TYPE_EXPLORE,
    TAB_TYPE_GENERIC_SNIPPETS_FI,
    TAB_TYPE_GOLD,
    TAB_TYPE_GOLD_DELIVERY,
    TAB_TYPE_GOLD_DINEOUT,
    TAB_TYPE_GOOUT,
    TAB_TYPE_HOME,
    TAB_TYPE_INVALID,
    TAB_TYPE_LEADERBOARD,
    TAB_TYPE_MEMBERSHIP,
    TAB_TYPE_NIGHTLIFE,
    TAB_TYPE_OFFERS_TAB,
    TAB_TYPE_ORDER_ACCOUNT,
    TAB_TYPE_ORDER_FAVORITE,
    TAB_TYPE_ORDER_HISTORY,
    TAB_TYPE_PLUG_IN,
    TAB_TYPE_PROFILE,
    TAB_TYPE_SEARCH,
    TAB_TYPE_TAKEAWAY,
    TAB_TYPE_VIDEOS,
    TAB_TYPE_ZOMALAND,
    TAB_TYPE_ZOMATO_AWARDS,
    TAB_TYPE_ZOMATO_LIVE,
    TAB_TYPE_ZOMATO_MONEY,
    TAB_TYPE_ZOMATO_MONEY_V2,
    TAB_TYPE_ZPL,
    EAT,
    ORDERS;

    val id: String
        get() = name
}
