/*
 * Names the two host app types, each with a lowercase string.
 */
package com.calvizo.calvizoCommonsKit.utils.hostapp.constants

enum class HostAppType(val type: String) {
    CALVIZO(type = "calvizo"),
    ZOMATO(type = "zomato")
}
