/*
 * Enumerates client custom attributes; the only constant defined is CART.
 */
package com.calvizo.calvizoCommonsKit.base.tracking

enum class ClientCustomAttributes {
    CART
}
