/*
 * Lists two selection variants, each carrying its lowercase string value.
 */
package com.library.zomato.ordering.data

enum class CustomizationChooseSelectionType(val value: String) {

    V2("v2"),
    V3("v3")
}
