/*
 * Lets an implementer expose a mutable flag for removing its bottom padding.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

interface RemoveBottomPaddingProvider {
    var removeBottomPadding: Boolean
}
