/*
 * Holds a flag name, its typed value and an override marker, with a readable toString.
 */
package com.zomato.feature

data class FlagNameValue<T> (val name: String, val value: T, val isOverridden: Boolean = false) {
    
    override fun toString(): String {
        return "FlagNameValue(name=$name, value=$value, isOverridden=$isOverridden)"
    }
}
