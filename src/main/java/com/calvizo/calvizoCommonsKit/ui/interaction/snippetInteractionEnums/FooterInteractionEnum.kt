/*
 * Single-constant enum for a footer see-more interaction, carrying no data.
 */
package com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums

enum class FooterInteractionEnum {
    FOOTER_SEE_MORE
}
