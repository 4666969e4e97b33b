/*
 * Names nine distinct origins an action can come from, each a plain constant carrying no data.
 */
package com.zomato.chatsdk.repositories.data

enum class ActionOrigin {
    ZIA_OPTION,
    BOTTOM_ACTIONABLE_BANNER,
    TOAST_ACTION,
    ERROR_STATE_BANNER,
    CLOSING_CTA_BANNER,
    BOTTOM_SHEET_TYPE_1,
    BOTTOM_SHEET_TYPE_FORM,
    NO_PROGRESS,
    GENERIC_ACTIONABLE
}
