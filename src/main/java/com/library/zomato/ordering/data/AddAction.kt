/*
 * Lists two action kinds, MODIFY and ADD_NEW, whose ordinals follow declaration order.
 */
package com.library.zomato.ordering.data

enum class AddAction {
    MODIFY, ADD_NEW
}
