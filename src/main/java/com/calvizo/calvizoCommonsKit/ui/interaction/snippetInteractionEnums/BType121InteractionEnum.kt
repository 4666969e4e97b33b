/*
 * Two plain constants, TIP_ADDED and TIP_REMOVED, carrying no data.
 */
package com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums

enum class BType121InteractionEnum {
    TIP_ADDED,
    TIP_REMOVED,
}
