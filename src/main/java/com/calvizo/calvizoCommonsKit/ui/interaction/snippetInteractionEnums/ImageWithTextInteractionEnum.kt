/*
 * Two interaction constants, close button and view similar, with no data.
 */
package com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums

enum class ImageWithTextInteractionEnum {
    CLOSE_BUTTON,
    VIEW_SIMILAR,
}
