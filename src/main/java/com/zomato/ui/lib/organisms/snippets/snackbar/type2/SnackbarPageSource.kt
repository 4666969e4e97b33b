/*
 * Names the page hosting the snackbar; the view sizes its stepper by it.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type2

enum class SnackbarPageSource {
    SOURCE_MENU,
    SOURCE_CART
}
