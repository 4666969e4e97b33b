/*
 * Three states, each carrying the lowercase string that represents it.
 */
package com.library.zomato.ordering.menucart.models

enum class CallServerStates(val value: String) {
    INACTIVE("inactive"), ACTIVE("active"), INTERMEDIATE("intermediate")
}
