/*
 * Plain two-value enum that carries no data or behaviour.
 */
package com.library.zomato.ordering.data

enum class ItemsListType {
    TYPE1, TYPE2
}
