/*
 * Lists the two formatter kinds, each paired with its lowercase string key.
 */
package com.library.zomato.ordering.menucart.models

enum class FormatterType(val value: String) {
    WEIGHT("weight"),
    HEIGHT("height")
}
