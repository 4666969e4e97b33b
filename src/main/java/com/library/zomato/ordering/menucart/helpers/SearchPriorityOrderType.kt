/*
 * Four plain constants with no data or behaviour.
 */
package com.library.zomato.ordering.menucart.helpers

enum class SearchPriorityOrderType {
    TITLE, DESCRIPTION, SEARCH_ALIAS, SUB_RES_NAME
}
