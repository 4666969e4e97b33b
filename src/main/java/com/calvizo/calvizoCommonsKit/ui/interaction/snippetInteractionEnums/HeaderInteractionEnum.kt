/*
 * Two interaction constants, HEADER and SEE_MORE, with no attached data.
 */
package com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums

enum class HeaderInteractionEnum {
    HEADER,
    SEE_MORE,
}
