/*
 * Lists three customisation types, and their declaration order fixes ordinals 0 to 2.
 */
package com.library.zomato.ordering.data

enum class AddNewCustomisationType {
    TYPE_1, TYPE_2, REPEAT_CUSTOMISATION_SHEET_TYPE_3
}
