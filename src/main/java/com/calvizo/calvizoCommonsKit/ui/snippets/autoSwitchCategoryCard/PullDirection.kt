/*
 * The three pull directions a card can carry, where NONE means no direction.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchCategoryCard

enum class PullDirection {
    NONE, UP, DOWN
}
