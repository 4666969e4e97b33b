/*
 * Lists the interactions a BType150 snippet reports: closing it, or viewing similar items.
 */
package com.daldelia.quickdelivery.ui.snippetInteractionEnums

enum class BType150InteractionEnum {
    CLOSE_BUTTON,
    VIEW_SIMILAR,
}
