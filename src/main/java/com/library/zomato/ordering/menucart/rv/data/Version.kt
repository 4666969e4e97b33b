/*
 * Two version markers, V1 and V2, with no data attached.
 */
package com.library.zomato.ordering.menucart.rv.data

enum class Version {
    V1,
    V2
}
