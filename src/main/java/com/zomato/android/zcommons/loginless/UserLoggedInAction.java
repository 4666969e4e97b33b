/*
 * Lists nine constants, from ADD_TREATS_MENU to CUSTOM.
 */
package com.zomato.android.zcommons.loginless;

public enum UserLoggedInAction {
    ADD_TREATS_MENU,
    ADD_TREATS_CART,
    OPEN_CHAT,
    REFRESH,
    ADD_FAVORITE,
    BOOKMARK,
    LINK_WALLET,
    APPLY_PROMO,
    CUSTOM
}
