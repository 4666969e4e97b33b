package com.calvizo.calvizoCommonsKit.utils

/**
 * What a cart action does to the item it carries.
 */
enum class CartActionType {
    ADD,
    REMOVE
}
