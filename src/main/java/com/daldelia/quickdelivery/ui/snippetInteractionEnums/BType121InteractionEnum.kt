/*
 * Lists the interactions a BType121 snippet reports: a tip added or removed.
 */
package com.daldelia.quickdelivery.ui.snippetInteractionEnums

enum class BType121InteractionEnum {
    TIP_ADDED,
    TIP_REMOVED
}
