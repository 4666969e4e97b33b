/*
 * Lists the floating view types whose names the deserializer matches against JSON.
 */
package com.zomato.android.zcommons.tabbed.data

enum class TabFloatingViewType {
    toggle,
    pip,
    button,
    image,
    floating_view_type_1

}
