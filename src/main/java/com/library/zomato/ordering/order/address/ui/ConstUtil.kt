/*
 * Declares an empty class whose companion object has no members.
 */
package com.library.zomato.ordering.order.address.ui

class ConstUtil {
    companion object
}
