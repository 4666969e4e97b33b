/*
 * Lists the interactions a BType135 snippet reports; order cancelling is the only one.
 */
package com.daldelia.quickdelivery.ui.snippetInteractionEnums

enum class BType135InteractionEnum {
    CANCEL_ORDER
}
