/*
 * Lists three button sizes, each with a lowercase string key.
 */
package com.zomato.ui.atomiclib.compose.data

enum class ButtonDimensions(var size: String) {
    SMALL("small"),
    MEDIUM("medium"),
    LARGE("large")
}
