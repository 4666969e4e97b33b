/*
 * Names section kinds; MENU_HEADER is its only constant.
 */
package com.library.zomato.ordering.data

enum class SectionType {
    MENU_HEADER
}
