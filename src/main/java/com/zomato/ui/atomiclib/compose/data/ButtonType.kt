/*
 * Lists three button styles, each with a lowercase string key.
 */
package com.zomato.ui.atomiclib.compose.data

enum class ButtonType(var type: String) {
    SOLID("solid"),
    OUTLINE("outline"),
    TEXT("text")
}
