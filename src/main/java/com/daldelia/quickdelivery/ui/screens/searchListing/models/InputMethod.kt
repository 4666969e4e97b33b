/*
 * Single-constant enum recording how a search was entered, labelled "keyboard".
 */
package com.daldelia.quickdelivery.ui.screens.searchListing.models

enum class InputMethod {
    KEYBOARD;

    @Suppress("unused") val type: String = "keyboard"
}
