/*
 * Callback for the credits checkbox, which receives the new checked state on each change.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCreditsStrip

interface CreditsCheckboxListener {
    fun onCreditsCheckboxClicked(isChecked: Boolean)
}
