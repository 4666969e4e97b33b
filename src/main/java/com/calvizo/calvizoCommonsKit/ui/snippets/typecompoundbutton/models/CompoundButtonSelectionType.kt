/*
 * Two selection modes for compound buttons, each with its string key.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.models

enum class CompoundButtonSelectionType(val type: String) {
    SINGLE_SELECT("single_select"),
    MULTI_SELECT("multi_select")
}
