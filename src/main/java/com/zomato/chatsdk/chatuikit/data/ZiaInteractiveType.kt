/*
 * Base for interactive kinds, each carrying a type string; the subclasses shown default it to one
 * of the companion constants.
 */
package com.zomato.chatsdk.chatuikit.data

abstract class ZiaInteractiveType(
    open val type: String
) {
    companion object {
        const val normal = "normal"
        const val stepper = "stepper"
        const val card = "card"
        const val textBox = "textBox"
        const val submit = "submit"
    }
}
