/*
 * Lists three checkout button variants, V1 through V3.
 */
package com.library.zomato.ordering.data

enum class CheckoutButtonType{
    V1,
    V2,
    V3
}
