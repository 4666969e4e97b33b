/*
 * Two ways a customisation page can be opened.
 */
package com.library.zomato.ordering.data

enum class CustomisationPageOpenActionType {
    ADD_ITEM,
    SELECT_ITEM
}
