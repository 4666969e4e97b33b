/*
 * Models the Gold unlock lifecycle as enum values tied to server strings, plus integer codes for
 * where a Gold event came from and what action it was. getState matches case-insensitively and
 * returns INVALID for null or unknown input; the source-retention IntDef annotations only let lint
 * check these codes.
 */
package com.library.zomato.ordering.menucart.gold.data

import androidx.annotation.IntDef

enum class GoldState(
    val state: String
) {
    UNLOCK_UNAVAILABLE("UNLOCK_UNAVAILABLE"),
    UNLOCK_HIDDEN("UNLOCK_HIDDEN"),
    UNLOCK_VISIBLE("UNLOCK_VISIBLE"),
    UNLOCK_IN_PROGRESS("UNLOCK_IN_PROGRESS"),
    UNLOCK_COMPLETED("UNLOCK_COMPLETED"),
    /**
     * Shares the string of UNLOCK_COMPLETED, and getState returns the first match in declaration
     * order, so parsing never yields this value.
     */
    UNLOCK_COMPLETED_BUT_HIDDEN("UNLOCK_COMPLETED"),
    UNLOCK_REMOVED_DUE_TO_SALT("UNLOCK_REMOVED_DUE_TO_SALT"),
    ADD_MEMBERSHIP("ADD_MEMBERSHIP"),
    INVALID("");

    companion object {

        /**
         * Action codes 0 to 2 overlap numerically with source codes 0 to 2, so only the
         * annotations tell them apart.
         */
        const val ACTION_CLICK = 0
        const val ACTION_CANCEL_UNLOCK = 1
        const val ACTION_COMPLETE_UNLOCK = 2
        const val SOURCE_MENU_FAB = 0
        const val SOURCE_MENU_CARD = 1
        const val SOURCE_CART_CARD = 2
        const val SOURCE_CART_MODIFY = 3
        const val SOURCE_UNLOCK_DIALOG = 4
        const val SOURCE_MEMBERSHIP_ADDED = 5
        const val SOURCE_MEMBERSHIP_REMOVED = 6
        const val SOURCE_CART_POPUP = 7
        const val SOURCE_MENU_SNACK_BAR = 8
        const val SOURCE_CART_SNACK_BAR = 9


        @Retention(AnnotationRetention.SOURCE)
        @IntDef(
            SOURCE_MENU_FAB,
            SOURCE_MENU_CARD,
            SOURCE_CART_CARD,
            SOURCE_CART_MODIFY,
            SOURCE_UNLOCK_DIALOG,
            SOURCE_MEMBERSHIP_ADDED,
            SOURCE_MEMBERSHIP_REMOVED,
            SOURCE_CART_POPUP,
            SOURCE_MENU_SNACK_BAR,
            SOURCE_CART_SNACK_BAR
        )
        annotation class Source

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(
            ACTION_CLICK,
            ACTION_CANCEL_UNLOCK,
            ACTION_COMPLETE_UNLOCK
        )
        annotation class Action

        fun getState(state: String?): GoldState = values().find { it.state.equals(state, ignoreCase = true) } ?: INVALID
    }
}
