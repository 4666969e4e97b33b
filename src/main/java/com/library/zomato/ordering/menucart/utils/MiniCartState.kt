/*
 * Holds a mini cart's config together with a mutable visibility flag that starts hidden.
 */
package com.library.zomato.ordering.menucart.utils

import com.library.zomato.ordering.data.MiniCartConfig

class MiniCartState(val miniCartConfig: MiniCartConfig) {
    var visible: Boolean = false
}
