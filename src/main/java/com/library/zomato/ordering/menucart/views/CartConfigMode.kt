/*
 * Lists three ways to present the cart: full page, modal and bottom sheet.
 */
package com.library.zomato.ordering.menucart.views

enum class CartConfigMode {
    full_page, modal, bottom_sheet
}
