/*
 * Declares two constants, NETWORK and APP, with no other state or behavior.
 */
package com.zomato.commons.network.utils

enum class AdapterFactoryTypes {
    NETWORK,
    APP
}
