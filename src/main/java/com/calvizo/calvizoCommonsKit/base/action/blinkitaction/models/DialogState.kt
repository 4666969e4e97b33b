/*
 * Dialog open or close state; Gson matches the lowercase constant names.
 */
package com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models

enum class DialogState {
    open, close
}
