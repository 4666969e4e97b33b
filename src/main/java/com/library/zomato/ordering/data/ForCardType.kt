/*
 * Lists two card types, FOR_TYPE_V1 and FOR_TYPE_V2, with no extra data.
 */
package com.library.zomato.ordering.data

enum class ForCardType {
    FOR_TYPE_V1,
    FOR_TYPE_V2
}
