package com.library.zomato.ordering.data

class SnackBarMovConstants {
    companion object {
        /**
         * The backslash escapes the dollar sign, so the constant is the literal placeholder text
         * rather than a Kotlin string template.
         */
        const val PRICE_REPLACE = "\${min_order_amount}"

        const val STATE_INITIAL = "initial"

        const val STATE_ITEM_ADDED = "item_added"
    }
}
