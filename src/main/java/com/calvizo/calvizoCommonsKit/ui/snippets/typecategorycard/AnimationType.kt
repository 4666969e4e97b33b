/*
 * Tells the category card which image animation to play on its next bind.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard

enum class AnimationType {
    SCALE_IN,
    SCALE_OUT,
    NONE
}
