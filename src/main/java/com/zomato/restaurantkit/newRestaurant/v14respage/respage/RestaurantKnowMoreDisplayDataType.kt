/*
 * Eight display commands, covering loading, data, error, list edits, click handling and closing
 * the page.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage

enum class RestaurantKnowMoreDisplayDataType {
    SHOW_LOADING,
    SHOW_DATA,
    SHOW_ERROR,
    UPDATE_LIST_ITEM,
    INSERT_LIST_ITEMS,
    REMOVE_LIST_ITEMS,
    HANDLE_CLICK_ACTION,
    CLOSE_PAGE
}
